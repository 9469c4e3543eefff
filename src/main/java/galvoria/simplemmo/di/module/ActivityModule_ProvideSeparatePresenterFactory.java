/*
 * Exposes the concrete SeparatePresenter under its SeparateMvpPresenter interface by passing it
 * through the activity module. get obtains the concrete presenter from its Provider and lets the
 * module return it under the interface type. Consumers asking for the interface therefore receive
 * whatever the module chooses to hand back.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.separate.SeparateMvpPresenter;
import galvoria.simplemmo.ui.separate.SeparateMvpView;
import galvoria.simplemmo.ui.separate.SeparatePresenter;

import javax.inject.Provider;

public final class ActivityModule_ProvideSeparatePresenterFactory implements Factory<SeparateMvpPresenter<SeparateMvpView>> {
  private final ActivityModule module;

  private final Provider<SeparatePresenter<SeparateMvpView>> presenterProvider;

  public ActivityModule_ProvideSeparatePresenterFactory(ActivityModule module,
      Provider<SeparatePresenter<SeparateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SeparateMvpPresenter<SeparateMvpView> get() {
    // Resolving the concrete presenter first means its own dependencies are built before the
    // module sees it.
    return provideSeparatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSeparatePresenterFactory create(ActivityModule module,
      Provider<SeparatePresenter<SeparateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSeparatePresenterFactory(module, presenterProvider);
  }

  public static SeparateMvpPresenter<SeparateMvpView> provideSeparatePresenter(
      ActivityModule instance, SeparatePresenter<SeparateMvpView> presenter) {
    // The module decides what to return for the given presenter; a null answer fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideSeparatePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
