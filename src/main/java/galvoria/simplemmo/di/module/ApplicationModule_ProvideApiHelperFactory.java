/*
 * Dagger factory behind the ApiHelper binding. get() obtains an AppApiHelper from its provider and
 * passes it through ApplicationModule.provideApiHelper, which returns it unchanged as the
 * interface type. The static helper throws with the non-@Nullable message if the module returns
 * null.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.data.network.ApiHelper;
import galvoria.simplemmo.data.network.AppApiHelper;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final ApplicationModule module;

  private final Provider<AppApiHelper> appApiHelperProvider;

  public ApplicationModule_ProvideApiHelperFactory(ApplicationModule module,
      Provider<AppApiHelper> appApiHelperProvider) {
    this.module = module;
    this.appApiHelperProvider = appApiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    // The AppApiHelper provider is called on every get(), so any reuse of the instance comes from
    // how that provider is set up.
    return provideApiHelper(module, appApiHelperProvider.get());
  }

  public static ApplicationModule_ProvideApiHelperFactory create(ApplicationModule module,
      Provider<AppApiHelper> appApiHelperProvider) {
    return new ApplicationModule_ProvideApiHelperFactory(module, appApiHelperProvider);
  }

  public static ApiHelper provideApiHelper(ApplicationModule instance, AppApiHelper appApiHelper) {
    return Preconditions.checkNotNull(instance.provideApiHelper(appApiHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
