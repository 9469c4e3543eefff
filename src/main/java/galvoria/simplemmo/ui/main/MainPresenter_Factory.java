/*
 * Builds MainPresenter instances for Dagger's dependency graph. get pulls a DataManager,
 * SchedulerProvider and CompositeDisposable from their providers to construct the presenter, then
 * sets its subscriptionManager and reviewHelper fields through MainPresenter_MembersInjector.
 * Every call to get asks each provider again, so whether the dependencies are shared between
 * presenters depends on how those providers are scoped.
 */
package galvoria.simplemmo.ui.main;

import dagger.internal.Factory;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.ReviewHelper;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MainPresenter_Factory<V extends MainMvpView> implements Factory<MainPresenter<V>> {
  // The five providers are held for the factory's lifetime and are queried only when get runs,
  // never at construction.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<FirebaseSubscriptionManager> subscriptionManagerProvider;

  private final Provider<ReviewHelper> reviewHelperProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.reviewHelperProvider = reviewHelperProvider;
  }

  @Override
  public MainPresenter<V> get() {
    // The two field dependencies are set only after the constructor returns, so the MainPresenter
    // constructor cannot rely on subscriptionManager or reviewHelper.
    MainPresenter<V> instance = newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MainPresenter_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    MainPresenter_MembersInjector.injectReviewHelper(instance, reviewHelperProvider.get());
    return instance;
  }

  // Static entry point that only wraps the constructor, letting the type parameter V be inferred
  // at the call site.
  public static <V extends MainMvpView> MainPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<FirebaseSubscriptionManager> subscriptionManagerProvider,
      Provider<ReviewHelper> reviewHelperProvider) {
    return new MainPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, subscriptionManagerProvider, reviewHelperProvider);
  }

  // Passes only the three constructor dependencies. A presenter made here directly has no
  // subscription manager or review helper until the members injector sets them.
  public static <V extends MainMvpView> MainPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MainPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
