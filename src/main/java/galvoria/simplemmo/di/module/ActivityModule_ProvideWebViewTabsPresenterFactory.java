/*
 * Maps the concrete WebViewTabsPresenter to the WebViewTabsMvpPresenter interface through the
 * activity module. get asks the Provider for the concrete presenter, hands it to the module's
 * provider method and returns its answer. The static helper rejects a null answer, so callers
 * holding the interface never see null from this factory.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.webview.tabs.WebViewTabsMvpPresenter;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsMvpView;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsPresenter;

import javax.inject.Provider;

public final class ActivityModule_ProvideWebViewTabsPresenterFactory implements Factory<WebViewTabsMvpPresenter<WebViewTabsMvpView>> {
  private final ActivityModule module;

  private final Provider<WebViewTabsPresenter<WebViewTabsMvpView>> presenterProvider;

  public ActivityModule_ProvideWebViewTabsPresenterFactory(ActivityModule module,
      Provider<WebViewTabsPresenter<WebViewTabsMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebViewTabsMvpPresenter<WebViewTabsMvpView> get() {
    // The presenter Provider is consulted per call, so whether instances are shared depends on
    // that Provider, not on this class.
    return provideWebViewTabsPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideWebViewTabsPresenterFactory create(ActivityModule module,
      Provider<WebViewTabsPresenter<WebViewTabsMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWebViewTabsPresenterFactory(module, presenterProvider);
  }

  public static WebViewTabsMvpPresenter<WebViewTabsMvpView> provideWebViewTabsPresenter(
      ActivityModule instance, WebViewTabsPresenter<WebViewTabsMvpView> presenter) {
    // A null from the module becomes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideWebViewTabsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
