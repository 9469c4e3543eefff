/*
 * Gives the rest of the app one object for both stored user state and server calls, with most
 * methods delegating to the injected PreferencesHelper or ApiHelper. The API methods hand back the
 * ApiHelper's RxJava Singles unchanged, so the caller decides when and where they run. The session
 * cookie is the one value both sides share: setSessionCookie writes it to preferences and also
 * into the protected API header that AppApiHelper attaches to each request. updateUserInfo and
 * setUserAsLoggedOut group several setters into one call.
 */
package galvoria.simplemmo.data;

import android.content.Context;

import galvoria.simplemmo.data.network.ApiHeader;
import galvoria.simplemmo.data.network.ApiHelper;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.data.network.model.FetchDataRequest;
import galvoria.simplemmo.data.network.model.FetchTokenResponse;
import galvoria.simplemmo.data.network.model.TokenRequest;
import galvoria.simplemmo.data.network.model.TokenResponse;
import galvoria.simplemmo.data.prefs.PreferencesHelper;
import galvoria.simplemmo.di.ApplicationContext;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so each Dagger component that provides it hands out one shared instance.
 */
@Singleton
public class AppDataManager implements DataManager {

    private static final String TAG = "AppDataManager";

    private final Context mContext;

    private final PreferencesHelper mPreferencesHelper;

    private final ApiHelper mApiHelper;

    @Inject
    public AppDataManager(@ApplicationContext Context context,
                          PreferencesHelper preferencesHelper,
                          ApiHelper apiHelper) {
        mContext = context;
        mPreferencesHelper = preferencesHelper;
        mApiHelper = apiHelper;
    }

    @Override
    public ApiHeader getApiHeader() {
        // Returns the same ApiHeader object that AppApiHelper reads when it builds each request,
        // so changes made to it apply to requests built afterwards.
        return mApiHelper.getApiHeader();
    }

    @Override
    public Single<ApiResponse> doFetchDataApiCall(FetchDataRequest request) {
        return mApiHelper.doFetchDataApiCall(request);
    }

    @Override
    public Single<TokenResponse> doSetTokenApiCall(TokenRequest request) {
        return mApiHelper.doSetTokenApiCall(request);
    }

    @Override
    public Single<FetchTokenResponse> doFetchTokenApiCall() {
        return mApiHelper.doFetchTokenApiCall();
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        return mPreferencesHelper.getCurrentUserLoggedInMode();
    }

    @Override
    public void setCurrentUserLoggedInMode(LoggedInMode mode) {
        mPreferencesHelper.setCurrentUserLoggedInMode(mode);
    }

    @Override
    public void setFirebaseToken(String firebaseToken) {
        mPreferencesHelper.setFirebaseToken(firebaseToken);
    }

    @Override
    public String getFirebaseToken() {
        return mPreferencesHelper.getFirebaseToken();
    }

    @Override
    public void setToken(String token) {
        mPreferencesHelper.setToken(token);
    }

    @Override
    public String getToken() {
        return mPreferencesHelper.getToken();
    }

    @Override
    public String getCurrentUserName() {
        return mPreferencesHelper.getCurrentUserName();
    }

    @Override
    public void setCurrentUserName(String userName) {
        mPreferencesHelper.setCurrentUserName(userName);
    }

    @Override
    public String getSessionCookie() {
        return mPreferencesHelper.getSessionCookie();
    }

    @Override
    public void setFirstRun(boolean firstRun) {
        mPreferencesHelper.setFirstRun(firstRun);
    }

    @Override
    public boolean getFirstRun() {
        return mPreferencesHelper.getFirstRun();
    }

    @Override
    public ApiResponse getCurrentUserData() {
        return mPreferencesHelper.getCurrentUserData();
    }

    @Override
    public void setCurrentUserData(ApiResponse apiResponse) {
        mPreferencesHelper.setCurrentUserData(apiResponse);
    }

    @Override
    public String getAvatar() {
        return mPreferencesHelper.getAvatar();
    }

    @Override
    public void setAvatar(String avatar) {
        mPreferencesHelper.setAvatar(avatar);
    }

    @Override
    public void setSessionCookie(String sessionCookie) {
        mPreferencesHelper.setSessionCookie(sessionCookie);
        //set the session cookie api key.
        //then this is sent to each api request.
        mApiHelper.getApiHeader().getProtectedApiHeader()
                .setSessionCookie(sessionCookie);
    }

    /**
     * Writes the name, login mode and avatar one after another with no checks, so null values are
     * stored as given; setUserAsLoggedOut relies on this to blank the name and avatar.
     */
    @Override
    public void updateUserInfo(
            String userName, LoggedInMode loggedInMode, String avatar) {
        setCurrentUserName(userName);
        setCurrentUserLoggedInMode(loggedInMode);
        setAvatar(avatar);
    }

    @Override
    public void setUserAsLoggedOut() {
        // Resets the user fields, then the session cookie and the token; the Firebase token, the
        // first-run flag and the stored user data are left as they are.
        updateUserInfo(
                null,
                LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT,
                null);
        // Goes through setSessionCookie rather than the preferences helper so that the request
        // header is blanked too; an empty string is written, not null.
        setSessionCookie("");
        setToken(null);
    }
}
