/*
 * Supplies MMOMonetizationListener instances through Dagger's Factory interface. Each get() call
 * delegates to the ActivityModule's provider method and rejects a null result.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.common.MMOMonetizationListener;

public final class ActivityModule_ProvideMMOMonetizationListenerFactory implements Factory<MMOMonetizationListener> {
  private final ActivityModule module;

  public ActivityModule_ProvideMMOMonetizationListenerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MMOMonetizationListener get() {
    return provideMMOMonetizationListener(module);
  }

  public static ActivityModule_ProvideMMOMonetizationListenerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMMOMonetizationListenerFactory(module);
  }

  public static MMOMonetizationListener provideMMOMonetizationListener(ActivityModule instance) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideMMOMonetizationListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
