/*
 * Fills MainActivity's presenter and billing-processor fields for Dagger. Both providers are held
 * from construction; injectMembers takes one value from each and passes it to the static setters,
 * which assign the fields directly.
 */
package galvoria.simplemmo.ui.main;

import dagger.MembersInjector;

import galvoria.simplemmo.ui.common.MMOBillingProcessor;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter<MainMvpView>> mPresenterProvider;

  private final Provider<MMOBillingProcessor> handlerProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter<MainMvpView>> mPresenterProvider,
      Provider<MMOBillingProcessor> handlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter<MainMvpView>> mPresenterProvider,
      Provider<MMOBillingProcessor> handlerProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, handlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injectMembers call asks both providers again, so whether the activity gets a new or
    // shared instance depends on how those providers are scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  /**
   * Static, so the fields can be set without an injector instance; they must not be private for
   * these assignments to compile.
   */
  public static void injectMPresenter(MainActivity instance,
      MainPresenter<MainMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectHandler(MainActivity instance, MMOBillingProcessor handler) {
    instance.handler = handler;
  }
}
