/*
 * Fills the three injected fields of a WebViewFragment from Dagger providers: its presenter, its
 * subscription manager and its review helper. create wraps the providers once. Each injectMembers
 * call then takes one value from each provider and passes it to the matching static setter, which
 * writes the fragment's field directly. The fragment calls inject through its activity component
 * in onCreateView, before it binds views or attaches the presenter.
 */
package galvoria.simplemmo.ui.webview;

import dagger.MembersInjector;

import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.ReviewHelper;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  /**
   * Each provider is kept for the life of this injector and is asked for a value again on every
   * injectMembers call.
   */
  private final Provider<WebViewFragmentMvpPresenter<WebViewFragmentMvpView>> mPresenterProvider;

  private final Provider<FirebaseSubscriptionManager> subscriptionManagerProvider;

  private final Provider<ReviewHelper> reviewHelperProvider;

  public WebViewFragment_MembersInjector(
      Provider<WebViewFragmentMvpPresenter<WebViewFragmentMvpView>> mPresenterProvider,
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.reviewHelperProvider = reviewHelperProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<WebViewFragmentMvpPresenter<WebViewFragmentMvpView>> mPresenterProvider,
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    return new WebViewFragment_MembersInjector(mPresenterProvider, subscriptionManagerProvider, reviewHelperProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Each get() runs at injection time, so sharing with other classes depends on how the provider
    // is scoped. The setters only assign fields, so their order has no effect.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectReviewHelper(instance, reviewHelperProvider.get());
  }

  public static void injectMPresenter(WebViewFragment instance,
      WebViewFragmentMvpPresenter<WebViewFragmentMvpView> mPresenter) {
    // The field is written directly, so the fragment must keep it visible to this package rather
    // than private.
    instance.mPresenter = mPresenter;
  }

  public static void injectSubscriptionManager(WebViewFragment instance,
      FirebaseSubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectReviewHelper(WebViewFragment instance, ReviewHelper reviewHelper) {
    instance.reviewHelper = reviewHelper;
  }
}
