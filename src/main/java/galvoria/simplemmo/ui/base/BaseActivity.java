/*
 * Base class for the app's activities. onCreate builds an ActivityComponent from a new
 * ActivityModule and the application's component, and subclasses use it for injection through
 * getActivityComponent. It implements MvpView by showing errors as short toasts, resolving strings
 * from resources and returning a fixed base URL. The loading hooks do nothing. An unbinder passed
 * to setUnBinder is released in onDestroy.
 */
package galvoria.simplemmo.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.di.component.ActivityComponent;
import galvoria.simplemmo.di.component.DaggerActivityComponent;
import galvoria.simplemmo.di.module.ActivityModule;

public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    private static final String BASE_URL = "https://webgame.example";

    private ActivityComponent mActivityComponent;

    private Unbinder mUnBinder;

    /**
     * Subclasses must call super.onCreate before getActivityComponent; until then it returns null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((MvpApp) getApplication()).getComponent())
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    public void showMessage(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int resId) {
        // Resolves the resource first, so both overloads end in the same toast.
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showAlertDialog(int title, int message, int negative, int positive,
                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A zero title id means the dialog has no title. The negative button has no listener, so
        // it only dismisses the dialog.
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, listener)
                .show();
    }

    @Override
    public String getStringById(int resId) {
        return getString(resId);
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // Null when the subclass never called setUnBinder.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract void setUp();
}
