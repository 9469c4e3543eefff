/*
 * Produces a ReviewHelper from the activity module, feeding it the AppCompatActivity resolved
 * through an injected Provider. get and the static helper share one code path, and the helper
 * turns a null result into an immediate failure.
 */
package galvoria.simplemmo.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.common.ReviewHelper;

import javax.inject.Provider;

public final class ActivityModule_ProvideReviewHelperFactory implements Factory<ReviewHelper> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideReviewHelperFactory(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ReviewHelper get() {
    // The activity is fetched at call time, not at construction, so building the factory does not
    // require the activity to exist yet.
    return provideReviewHelper(module, activityProvider.get());
  }

  public static ActivityModule_ProvideReviewHelperFactory create(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideReviewHelperFactory(module, activityProvider);
  }

  public static ReviewHelper provideReviewHelper(ActivityModule instance, AppCompatActivity activity) {
    // Throws NullPointerException with the quoted message if the module yields null.
    return Preconditions.checkNotNull(instance.provideReviewHelper(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
