/*
 * Factory for the @PreferenceInfo string; it returns the module's fixed preference file name after
 * a non-null check. Every get() gives the same name, so helpers built from it read and write the
 * same file.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePreferenceNameFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreferenceNameFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePreferenceName(module);
  }

  public static ApplicationModule_ProvidePreferenceNameFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePreferenceNameFactory(module);
  }

  public static String providePreferenceName(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providePreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
