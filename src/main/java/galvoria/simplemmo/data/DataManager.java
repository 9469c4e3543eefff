package galvoria.simplemmo.data;

import galvoria.simplemmo.data.network.ApiHelper;
import galvoria.simplemmo.data.prefs.PreferencesHelper;

/**
 * The single data entry point for presenters: local preferences plus the game's API.
 */
public interface DataManager extends PreferencesHelper, ApiHelper {

    void updateUserInfo(String userName, LoggedInMode loggedInMode, String avatar);

    void setUserAsLoggedOut();

    enum LoggedInMode {

        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_SERVER(1);

        private final int mType;

        LoggedInMode(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
