/*
 * Hands out the MMOBillingProcessor built by the activity module, which needs no other dependency.
 * get forwards to the static helper, which rejects a null result.
 */
package galvoria.simplemmo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.common.MMOBillingProcessor;

public final class ActivityModule_ProvideMMOBillingProcessorFactory implements Factory<MMOBillingProcessor> {
  private final ActivityModule module;

  public ActivityModule_ProvideMMOBillingProcessorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MMOBillingProcessor get() {
    // Every call asks the module again; nothing is cached in this factory.
    return provideMMOBillingProcessor(module);
  }

  public static ActivityModule_ProvideMMOBillingProcessorFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMMOBillingProcessorFactory(module);
  }

  public static MMOBillingProcessor provideMMOBillingProcessor(ActivityModule instance) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideMMOBillingProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
