/*
 * Dagger factory for WebViewFragmentPresenter. get constructs a new presenter on every call,
 * taking a data manager, a scheduler provider and a disposable container from the three stored
 * providers. create only wraps the providers, and newInstance builds a presenter straight from
 * values the caller already has. The type parameter only fixes the view type of the presenter that
 * is returned.
 */
package galvoria.simplemmo.ui.webview;

import dagger.internal.Factory;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WebViewFragmentPresenter_Factory<V extends WebViewFragmentMvpView> implements Factory<WebViewFragmentPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WebViewFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WebViewFragmentPresenter<V> get() {
    // Every call makes a new presenter and draws again from each provider, so whether presenters
    // share dependencies depends on how those providers are scoped.
    return new WebViewFragmentPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WebViewFragmentMvpView> WebViewFragmentPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WebViewFragmentPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends WebViewFragmentMvpView> WebViewFragmentPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Skips the providers entirely, so the caller owns the three values passed in.
    return new WebViewFragmentPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
