/*
 * Fills in the two field-injected dependencies of a MainPresenter that already exists.
 * injectMembers reads both providers and hands the values to the static setters.
 * MainPresenter_Factory calls those same setters right after construction, so both paths assign
 * the fields in one place.
 */
package galvoria.simplemmo.ui.main;

import dagger.MembersInjector;

import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.ReviewHelper;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MainPresenter_MembersInjector<V extends MainMvpView> implements MembersInjector<MainPresenter<V>> {
  private final Provider<FirebaseSubscriptionManager> subscriptionManagerProvider;

  private final Provider<ReviewHelper> reviewHelperProvider;

  public MainPresenter_MembersInjector(
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.reviewHelperProvider = reviewHelperProvider;
  }

  public static <V extends MainMvpView> MembersInjector<MainPresenter<V>> create(
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    return new MainPresenter_MembersInjector<V>(subscriptionManagerProvider, reviewHelperProvider);
  }

  // The subscription manager is set before the review helper. Each provider is asked once per
  // call, so injecting the same presenter twice replaces both fields with whatever the providers
  // return then.
  @Override
  public void injectMembers(MainPresenter<V> instance) {
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectReviewHelper(instance, reviewHelperProvider.get());
  }

  public static <V extends MainMvpView> void injectSubscriptionManager(
      MainPresenter<V> instance, FirebaseSubscriptionManager subscriptionManager) {
    // A plain field assignment, so the field must be visible within this package, and a null
    // argument is stored as is.
    instance.subscriptionManager = subscriptionManager;
  }

  public static <V extends MainMvpView> void injectReviewHelper(MainPresenter<V> instance,
      ReviewHelper reviewHelper) {
    instance.reviewHelper = reviewHelper;
  }
}
