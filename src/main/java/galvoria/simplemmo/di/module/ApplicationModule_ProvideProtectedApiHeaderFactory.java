/*
 * Builds the ProtectedApiHeader from the application module, using the PreferencesHelper obtained
 * through an injected Provider. get resolves the preferences helper each time and passes it to the
 * static helper. That helper calls the module and turns a null result into a failure.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.data.network.ApiHeader;
import galvoria.simplemmo.data.prefs.PreferencesHelper;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProtectedApiHeaderFactory implements Factory<ApiHeader.ProtectedApiHeader> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideProtectedApiHeaderFactory(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ApiHeader.ProtectedApiHeader get() {
    // Reading preferencesHelper at call time means the header is built from whatever helper the
    // Provider currently supplies.
    return provideProtectedApiHeader(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideProtectedApiHeaderFactory create(
      ApplicationModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideProtectedApiHeaderFactory(module, preferencesHelperProvider);
  }

  public static ApiHeader.ProtectedApiHeader provideProtectedApiHeader(ApplicationModule instance,
      PreferencesHelper preferencesHelper) {
    // Throws NullPointerException with the quoted message if the module returns no header.
    return Preconditions.checkNotNull(instance.provideProtectedApiHeader(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
