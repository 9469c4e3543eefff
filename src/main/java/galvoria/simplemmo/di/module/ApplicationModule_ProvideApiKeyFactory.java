/*
 * Factory for the @ApiInfo string. It calls ApplicationModule.provideApiKey, which returns the
 * application's package name, and throws with the non-@Nullable message if that is null. The value
 * ends up in the api_key public header.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiKeyFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiKeyFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiKey(module);
  }

  public static ApplicationModule_ProvideApiKeyFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiKeyFactory(module);
  }

  public static String provideApiKey(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
