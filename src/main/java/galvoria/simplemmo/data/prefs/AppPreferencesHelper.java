/*
 * Stores the app's session and user settings in one private SharedPreferences file, with one key
 * for each value and a typed getter and setter for each. Every setter opens an editor, writes one
 * key and calls apply(). The in-memory value changes at once, and the disk write happens later in
 * the background. Getters fall back to a fixed default when a key was never written. The current
 * user's ApiResponse is kept as a Gson JSON string under its own key.
 */
package galvoria.simplemmo.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.di.ApplicationContext;
import galvoria.simplemmo.di.PreferenceInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton, so everything that injects it from the application graph shares one instance and one
 * SharedPreferences handle.
 */
@Singleton
public class AppPreferencesHelper implements PreferencesHelper {

    private static final String PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME";
    private static final String PREF_KEY_CURRENT_USER_DATA = "PREF_KEY_CURRENT_USER_DATA";
    private static final String PREF_KEY_FIREBASE_TOKEN = "PREF_KEY_FIREBASE_TOKEN";
    private static final String PREF_KEY_TOKEN = "PREF_KEY_TOKEN";
    private static final String PREF_KEY_AVATAR = "PREF_KEY_AVATAR";
    private static final String PREF_KEY_SESSION_COOKIE = "PREF_KEY_SESSION_COOKIE";
    private static final String PREF_KEY_USER_LOGGED_IN_MODE
            = "PREF_KEY_USER_LOGGED_IN_MODE";
    private static final String PREF_KEY_FIRST_RUN
            = "PREF_KEY_FIRST_RUN";

    /**
     * Opened once in the constructor; every getter and setter reads and writes through this
     * handle.
     */
    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context,
                                @PreferenceInfo String prefFileName) {
        // The file name comes from the @PreferenceInfo binding, and MODE_PRIVATE limits access to
        // the file to this app's user ID.
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public String getCurrentUserName() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_NAME, null);
    }

    @Override
    public void setCurrentUserName(String userName) {
        // As in the other String setters, passing null to putString removes the key, so the next
        // read returns the null default again.
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, userName).apply();
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        // The mode is stored as the int from LoggedInMode.getType(), not as the enum. With no
        // stored value this returns the logged-out type, so a fresh install starts logged out.
        return mPrefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE,
                DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }

    @Override
    public void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode) {
        mPrefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.getType()).apply();
    }

    @Override
    public boolean getFirstRun() {
        // Defaults to true, so the app counts as on its first run until setFirstRun(false) has
        // been applied.
        return mPrefs.getBoolean(PREF_KEY_FIRST_RUN, true);
    }

    @Override
    public void setFirstRun(boolean isFirstRun) {
        mPrefs.edit().putBoolean(PREF_KEY_FIRST_RUN, isFirstRun).apply();
    }

    @Override
    public String getSessionCookie() {
        return mPrefs.getString(PREF_KEY_SESSION_COOKIE, null);
    }

    @Override
    public void setSessionCookie(String sessionCookie) {
        mPrefs.edit().putString(PREF_KEY_SESSION_COOKIE, sessionCookie).apply();
    }

    @Override
    public String getFirebaseToken() {
        return mPrefs.getString(PREF_KEY_FIREBASE_TOKEN, null);
    }

    @Override
    public void setFirebaseToken(String firebaseToken) {
        mPrefs.edit().putString(PREF_KEY_FIREBASE_TOKEN, firebaseToken).apply();
    }

    @Override
    public String getToken() {
        return mPrefs.getString(PREF_KEY_TOKEN, null);
    }

    @Override
    public void setToken(String token) {
        mPrefs.edit().putString(PREF_KEY_TOKEN, token).apply();
    }

    @Override
    public String getAvatar() {
        return mPrefs.getString(PREF_KEY_AVATAR, null);
    }

    @Override
    public void setAvatar(String avatar) {
        mPrefs.edit().putString(PREF_KEY_AVATAR, avatar).apply();
    }

    @Override
    public ApiResponse getCurrentUserData() {
        Gson gson = new Gson();
        String json = mPrefs.getString(PREF_KEY_CURRENT_USER_DATA, null);
        // If nothing was stored, json is null and Gson.fromJson returns null, so callers get null
        // rather than an empty object. The anonymous TypeToken supplies ApiResponse as the target
        // type.
        return gson.fromJson(json, new TypeToken<ApiResponse>() {
        }.getType());
    }

    @Override
    public void setCurrentUserData(ApiResponse apiResponse) {
        Gson gson = new Gson();
        // Gson writes a null ApiResponse as the text null, and getCurrentUserData later reads that
        // back as null.
        String json = gson.toJson(apiResponse);
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_DATA, json).apply();
    }
}
