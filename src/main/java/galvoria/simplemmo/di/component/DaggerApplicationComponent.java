/*
 * Holds the application-wide object graph. It chains Providers, built from ApplicationModule and
 * @Inject constructors, into a DataManager and injects that DataManager into MvpApp and
 * SyncService. Providers wrapped in DoubleCheck build their object on the first get() and return
 * that same instance afterwards. So the preferences helper, protected API header, API header, API
 * helper and data manager each exist once per component. The context, preference name, API key and
 * public header providers are not wrapped and call their factory on every get().
 */
package galvoria.simplemmo.di.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.MvpApp_MembersInjector;
import galvoria.simplemmo.data.AppDataManager;
import galvoria.simplemmo.data.AppDataManager_Factory;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.network.ApiHeader;
import galvoria.simplemmo.data.network.ApiHeader_Factory;
import galvoria.simplemmo.data.network.ApiHeader_PublicApiHeader_Factory;
import galvoria.simplemmo.data.network.ApiHelper;
import galvoria.simplemmo.data.network.AppApiHelper;
import galvoria.simplemmo.data.network.AppApiHelper_Factory;
import galvoria.simplemmo.data.prefs.AppPreferencesHelper;
import galvoria.simplemmo.data.prefs.AppPreferencesHelper_Factory;
import galvoria.simplemmo.data.prefs.PreferencesHelper;
import galvoria.simplemmo.di.module.ApplicationModule;
import galvoria.simplemmo.di.module.ApplicationModule_ProvideApiHelperFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvideApiKeyFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvideApplicationFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvideContextFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvideDataManagerFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvidePreferenceNameFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvidePreferencesHelperFactory;
import galvoria.simplemmo.di.module.ApplicationModule_ProvideProtectedApiHeaderFactory;
import galvoria.simplemmo.service.SyncService;
import galvoria.simplemmo.service.SyncService_MembersInjector;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept for context() and application(), which call the module directly instead of a stored
   * Provider.
   */
  private final ApplicationModule applicationModule;

  private Provider<Context> provideContextProvider;

  private Provider<String> providePreferenceNameProvider;

  /**
   * Every Provider field is assigned once in initialize() and only read afterwards.
   */
  private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider;

  private Provider<String> provideApiKeyProvider;

  private Provider<ApiHeader.ProtectedApiHeader> provideProtectedApiHeaderProvider;

  private Provider<ApiHeader> apiHeaderProvider;

  private Provider<AppApiHelper> appApiHelperProvider;

  private Provider<ApiHelper> provideApiHelperProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    // initialize() must run here so every provider field is set before any inject or
    // getDataManager call can read it.
    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Order matters: each factory takes Provider objects and holds on to them, so a provider must
    // be assigned before a later line passes it in, or that factory would hold null.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    this.providePreferenceNameProvider = ApplicationModule_ProvidePreferenceNameFactory.create(applicationModuleParam);
    // Preferences are memoised twice: the AppPreferencesHelper once, then the PreferencesHelper
    // the module returns for it on the next line. So one helper serves the whole graph.
    this.appPreferencesHelperProvider = DoubleCheck.provider(AppPreferencesHelper_Factory.create(provideContextProvider, providePreferenceNameProvider));
    this.providePreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesHelperFactory.create(applicationModuleParam, appPreferencesHelperProvider));
    this.provideApiKeyProvider = ApplicationModule_ProvideApiKeyFactory.create(applicationModuleParam);
    // Not memoised, so each get() on this provider builds a new PublicApiHeader from the API key.
    this.publicApiHeaderProvider = ApiHeader_PublicApiHeader_Factory.create(provideApiKeyProvider);
    // The protected header receives the memoised PreferencesHelper and so shares one preferences
    // instance with the rest of the graph.
    this.provideProtectedApiHeaderProvider = DoubleCheck.provider(ApplicationModule_ProvideProtectedApiHeaderFactory.create(applicationModuleParam, providePreferencesHelperProvider));
    this.apiHeaderProvider = DoubleCheck.provider(ApiHeader_Factory.create(publicApiHeaderProvider, provideProtectedApiHeaderProvider));
    this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(apiHeaderProvider));
    this.provideApiHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideApiHelperFactory.create(applicationModuleParam, appApiHelperProvider));
    // AppDataManager is built from the context, the shared preferences helper and the shared API
    // helper; the DataManager on the next line is memoised too, so every caller gets one instance.
    this.appDataManagerProvider = DoubleCheck.provider(AppDataManager_Factory.create(provideContextProvider, providePreferencesHelperProvider, provideApiHelperProvider));
    this.provideDataManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDataManagerFactory.create(applicationModuleParam, appDataManagerProvider));
  }

  @Override
  public void inject(MvpApp mvpApp) {
    injectMvpApp(mvpApp);
  }

  @Override
  public void inject(SyncService service) {
    injectSyncService(service);
  }

  @Override
  public Context context() {
    // Asks the module on each call rather than going through provideContextProvider.
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public Application application() {
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the whole memoised chain behind the DataManager, and later calls
    // return that same object; DaggerActivityComponent reaches it through this method.
    return provideDataManagerProvider.get();
  }

  private MvpApp injectMvpApp(MvpApp instance) {
    // MvpApp and SyncService receive the same DataManager instance that activity components read
    // through getDataManager().
    MvpApp_MembersInjector.injectMDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  private SyncService injectSyncService(SyncService instance) {
    SyncService_MembersInjector.injectMDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null at once with NullPointerException.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule was never set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
