/*
 * Lets consumers depend on WebViewFragmentMvpPresenter while the module supplies the object behind
 * it. It starts from the concrete WebViewFragmentPresenter taken from a Provider. get pulls the
 * concrete presenter on each call and passes it to the module's provider method, which returns it
 * typed as the interface. The static helper is the single place the null check happens.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.webview.WebViewFragmentMvpPresenter;
import galvoria.simplemmo.ui.webview.WebViewFragmentMvpView;
import galvoria.simplemmo.ui.webview.WebViewFragmentPresenter;

import javax.inject.Provider;

public final class ActivityModule_ProvideWebViewFragmentPresenterFactory implements Factory<WebViewFragmentMvpPresenter<WebViewFragmentMvpView>> {
  private final ActivityModule module;

  private final Provider<WebViewFragmentPresenter<WebViewFragmentMvpView>> presenterProvider;

  public ActivityModule_ProvideWebViewFragmentPresenterFactory(ActivityModule module,
      Provider<WebViewFragmentPresenter<WebViewFragmentMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebViewFragmentMvpPresenter<WebViewFragmentMvpView> get() {
    // No instance is kept between calls; each call resolves the concrete presenter again and
    // re-runs the module method.
    return provideWebViewFragmentPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideWebViewFragmentPresenterFactory create(ActivityModule module,
      Provider<WebViewFragmentPresenter<WebViewFragmentMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWebViewFragmentPresenterFactory(module, presenterProvider);
  }

  public static WebViewFragmentMvpPresenter<WebViewFragmentMvpView> provideWebViewFragmentPresenter(
      ActivityModule instance, WebViewFragmentPresenter<WebViewFragmentMvpView> presenter) {
    // If the module returns null for the supplied presenter, a NullPointerException with the
    // quoted message is thrown.
    return Preconditions.checkNotNull(instance.provideWebViewFragmentPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
