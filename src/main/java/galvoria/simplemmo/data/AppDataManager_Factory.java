/*
 * Dagger Factory that builds AppDataManager: get() pulls a Context, a PreferencesHelper and an
 * ApiHelper from their providers and passes them to the injected constructor. Each get() call
 * makes a new AppDataManager, so any singleton scoping must come from whatever wraps this factory.
 * create wraps the three providers, and newInstance calls the constructor directly with ready
 * values.
 */
package galvoria.simplemmo.data;

import android.content.Context;

import dagger.internal.Factory;

import galvoria.simplemmo.data.network.ApiHelper;
import galvoria.simplemmo.data.prefs.PreferencesHelper;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public AppDataManager_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public AppDataManager get() {
    // Providers are read in constructor argument order, and each provider decides whether it
    // returns a fresh or a shared dependency.
    return new AppDataManager(
        contextProvider.get(), preferencesHelperProvider.get(), apiHelperProvider.get());
  }

  public static AppDataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new AppDataManager_Factory(contextProvider, preferencesHelperProvider, apiHelperProvider);
  }

  /** Proxies {@link AppDataManager#AppDataManager(Context, PreferencesHelper, ApiHelper)}. */
  public static AppDataManager newInstance(
      Context context, PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
    return new AppDataManager(context, preferencesHelper, apiHelper);
  }
}
