/*
 * Fills the four injected fields of a SeparateActivity from Dagger providers: its presenter, its
 * billing processor, its subscription manager and its review helper. create wraps the providers
 * once. Each injectMembers call then takes one value from each provider and passes it to the
 * matching static setter, which writes the activity's field directly. The static setters can also
 * be called on their own to set a single field.
 */
package galvoria.simplemmo.ui.separate;

import dagger.MembersInjector;

import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.MMOBillingProcessor;
import galvoria.simplemmo.ui.common.ReviewHelper;

import javax.inject.Provider;

public final class SeparateActivity_MembersInjector implements MembersInjector<SeparateActivity> {
  /**
   * Each provider is kept for the life of this injector and is asked for a value again on every
   * injectMembers call.
   */
  private final Provider<SeparatePresenter<SeparateMvpView>> mPresenterProvider;

  private final Provider<MMOBillingProcessor> handlerProvider;

  private final Provider<FirebaseSubscriptionManager> subscriptionManagerProvider;

  private final Provider<ReviewHelper> reviewHelperProvider;

  public SeparateActivity_MembersInjector(
      Provider<SeparatePresenter<SeparateMvpView>> mPresenterProvider,
      Provider<MMOBillingProcessor> handlerProvider,
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.handlerProvider = handlerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.reviewHelperProvider = reviewHelperProvider;
  }

  public static MembersInjector<SeparateActivity> create(
      Provider<SeparatePresenter<SeparateMvpView>> mPresenterProvider,
      Provider<MMOBillingProcessor> handlerProvider,
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    // Only stores the providers; nothing is obtained from them until injectMembers runs.
    return new SeparateActivity_MembersInjector(mPresenterProvider, handlerProvider, subscriptionManagerProvider, reviewHelperProvider);
  }

  @Override
  public void injectMembers(SeparateActivity instance) {
    // Each get() runs at injection time, so whether the activity shares an instance with other
    // classes depends on how the provider is scoped. The four setters only assign fields, so their
    // order has no effect.
    injectMPresenter(instance, mPresenterProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectReviewHelper(instance, reviewHelperProvider.get());
  }

  public static void injectMPresenter(
      SeparateActivity instance, SeparatePresenter<SeparateMvpView> mPresenter) {
    // The field is written directly, so SeparateActivity must keep it visible to this package
    // rather than private.
    instance.mPresenter = mPresenter;
  }

  public static void injectHandler(SeparateActivity instance, MMOBillingProcessor handler) {
    instance.handler = handler;
  }

  public static void injectSubscriptionManager(SeparateActivity instance,
      FirebaseSubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectReviewHelper(SeparateActivity instance, ReviewHelper reviewHelper) {
    instance.reviewHelper = reviewHelper;
  }
}
