/*
 * Base class for fragments hosted by a BaseActivity. onAttach keeps the host only if it is a
 * BaseActivity, and onDetach drops it. Error display, the base URL and the ActivityComponent are
 * all forwarded to that host. onViewCreated calls the subclass's setUp(view) once the view exists,
 * and a stored unbinder is released in onDestroy.
 */
package galvoria.simplemmo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import galvoria.simplemmo.di.component.ActivityComponent;

public abstract class BaseFragment extends Fragment implements MvpView {

    private BaseActivity mActivity;

    private Unbinder mUnBinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves mActivity null. Errors are then dropped without being shown, and
        // getBaseUrl and getActivityComponent return null.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    @Override
    public void onError(int resId) {
        if (mActivity != null) {
            mActivity.onError(resId);
        }
    }

    @Override
    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    @Override
    public String getStringById(int resId) {
        return getString(resId);
    }

    @Override
    public String getBaseUrl() {
        return mActivity != null ? mActivity.getBaseUrl() : null;
    }

    @Override
    public void onDetach() {
        // Cleared here so that calls made after detach fall into the null branches instead of
        // reaching the old activity.
        mActivity = null;
        super.onDetach();
    }

    public ActivityComponent getActivityComponent() {
        if (mActivity != null) {
            return mActivity.getActivityComponent();
        }
        return null;
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract void setUp(View view);
}
