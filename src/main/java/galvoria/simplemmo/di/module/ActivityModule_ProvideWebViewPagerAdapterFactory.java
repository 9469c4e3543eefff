/*
 * Creates the WebViewPagerAdapter through the activity module, which takes the current
 * AppCompatActivity as its input. The activity comes from an injected Provider at the moment get
 * runs. The result is then checked for null before it is returned.
 */
package galvoria.simplemmo.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.adapters.WebViewPagerAdapter;

import javax.inject.Provider;

public final class ActivityModule_ProvideWebViewPagerAdapterFactory implements Factory<WebViewPagerAdapter> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideWebViewPagerAdapterFactory(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WebViewPagerAdapter get() {
    // Deferring the activity lookup to get keeps this factory cheap to create and ties each
    // adapter to the activity current at that call.
    return provideWebViewPagerAdapter(module, activityProvider.get());
  }

  public static ActivityModule_ProvideWebViewPagerAdapterFactory create(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideWebViewPagerAdapterFactory(module, activityProvider);
  }

  public static WebViewPagerAdapter provideWebViewPagerAdapter(ActivityModule instance,
      AppCompatActivity activity) {
    // Rejects a null adapter from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.provideWebViewPagerAdapter(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
