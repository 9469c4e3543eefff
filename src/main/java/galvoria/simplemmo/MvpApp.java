/*
 * Application entry point that builds the app-wide Dagger graph once and exposes it, and itself,
 * to the rest of the app. onCreate stores the instance, opens a private preferences file for the
 * night-mode flag, builds the ApplicationComponent around this app, injects mDataManager, then
 * starts the networking library and Firebase. Activities and services build their components from
 * getComponent(), so they rely on onCreate having run first.
 */
package galvoria.simplemmo;

import android.app.Application;
import android.content.SharedPreferences;

import com.androidnetworking.AndroidNetworking;
import com.google.firebase.FirebaseApp;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.di.component.ApplicationComponent;
import galvoria.simplemmo.di.component.DaggerApplicationComponent;
import galvoria.simplemmo.di.module.ApplicationModule;

import javax.inject.Inject;

public class MvpApp extends Application {

    private static final String NIGHT_MODE_PREFS = "night_mode";
    private static final String KEY_NIGHT_MODE = "KEY_NIGHT_MODE";

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MvpApp sInstance;

    @Inject
    DataManager mDataManager;

    private ApplicationComponent mApplicationComponent;

    private SharedPreferences mNightModePrefs;

    public static MvpApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mNightModePrefs = getSharedPreferences(NIGHT_MODE_PREFS, MODE_PRIVATE);

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();

        mApplicationComponent.inject(this);

        AndroidNetworking.initialize(getApplicationContext());
        FirebaseApp.initializeApp(this);
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    /**
     * Returns false until setIsNightModeEnabled has stored a value.
     */
    public boolean isNightModeEnabled() {
        return mNightModePrefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        mNightModePrefs.edit().putBoolean(KEY_NIGHT_MODE, isNightModeEnabled).apply();
    }
}
