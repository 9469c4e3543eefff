/*
 * Fills an activity's injected presenter and pager adapter fields from two providers, calling
 * get() on each once per injectMembers call. The static injectors assign the fields directly, so
 * those fields must stay non-private and in this package. create and the constructor only store
 * the providers.
 */
package galvoria.simplemmo.ui.webview.tabs;

import dagger.MembersInjector;

import galvoria.simplemmo.ui.adapters.WebViewPagerAdapter;

import javax.inject.Provider;

public final class WebViewTabsActivity_MembersInjector implements MembersInjector<WebViewTabsActivity> {
  private final Provider<WebViewTabsPresenter<WebViewTabsMvpView>> mPresenterProvider;

  private final Provider<WebViewPagerAdapter> adapterProvider;

  public WebViewTabsActivity_MembersInjector(
      Provider<WebViewTabsPresenter<WebViewTabsMvpView>> mPresenterProvider,
      Provider<WebViewPagerAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<WebViewTabsActivity> create(
      Provider<WebViewTabsPresenter<WebViewTabsMvpView>> mPresenterProvider,
      Provider<WebViewPagerAdapter> adapterProvider) {
    return new WebViewTabsActivity_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(WebViewTabsActivity instance) {
    // The presenter is set before the adapter; whether get() returns a new or a shared instance
    // depends on each provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectMPresenter(
      WebViewTabsActivity instance, WebViewTabsPresenter<WebViewTabsMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectAdapter(WebViewTabsActivity instance, WebViewPagerAdapter adapter) {
    instance.adapter = adapter;
  }
}
