/*
 * App-wide Dagger module built around the Application. It exposes the app both as Application and
 * as an @ApplicationContext Context. It supplies two strings: the package name as the @ApiInfo key
 * and a fixed preference file name as @PreferenceInfo. It binds the App* implementations to the
 * DataManager, PreferencesHelper and ApiHelper interfaces as singletons. The protected header is
 * built from the session cookie stored in preferences, so creating it requires the
 * PreferencesHelper first.
 */
package galvoria.simplemmo.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import galvoria.simplemmo.data.AppDataManager;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.network.ApiHeader;
import galvoria.simplemmo.data.network.ApiHelper;
import galvoria.simplemmo.data.network.AppApiHelper;
import galvoria.simplemmo.data.prefs.AppPreferencesHelper;
import galvoria.simplemmo.data.prefs.PreferencesHelper;
import galvoria.simplemmo.di.ApiInfo;
import galvoria.simplemmo.di.ApplicationContext;
import galvoria.simplemmo.di.PreferenceInfo;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private static final String PREF_NAME = "app_prefs";

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApiInfo
    String provideApiKey() {
        return mApplication.getPackageName();
    }

    @Provides
    @PreferenceInfo
    String providePreferenceName() {
        return PREF_NAME;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    @Provides
    @Singleton
    ApiHeader.ProtectedApiHeader provideProtectedApiHeader(PreferencesHelper preferencesHelper) {
        return new ApiHeader.ProtectedApiHeader(preferencesHelper.getSessionCookie());
    }
}
