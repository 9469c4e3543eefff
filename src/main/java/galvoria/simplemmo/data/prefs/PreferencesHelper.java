/*
 * Contract for the app's stored settings: user name, logged-in mode, first-run flag, session
 * cookie, Firebase token, token, avatar and cached user ApiResponse. Each has a getter and a
 * setter, so callers depend on this interface rather than on its SharedPreferences implementation.
 */
package galvoria.simplemmo.data.prefs;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.network.model.ApiResponse;

public interface PreferencesHelper {

    String getCurrentUserName();

    void setCurrentUserName(String userName);

    int getCurrentUserLoggedInMode();

    void setCurrentUserLoggedInMode(DataManager.LoggedInMode loggedInMode);

    boolean getFirstRun();

    void setFirstRun(boolean isFirstRun);

    String getSessionCookie();

    void setSessionCookie(String sessionCookie);

    String getFirebaseToken();

    void setFirebaseToken(String firebaseToken);

    String getToken();

    void setToken(String token);

    String getAvatar();

    void setAvatar(String avatar);

    ApiResponse getCurrentUserData();

    void setCurrentUserData(ApiResponse user);
}
