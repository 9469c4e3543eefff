/*
 * Supplies a FirebaseSubscriptionManager by passing the current AppCompatActivity to the activity
 * module's provider method. get resolves the activity through its Provider on each call and
 * delegates to the static helper. Callers that already hold a module and an activity can call that
 * helper directly. A null from the module never reaches the consumer; it ends in a
 * NullPointerException.
 */
package galvoria.simplemmo.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;

import javax.inject.Provider;

public final class ActivityModule_ProvideFirebaseSubscriptionManagerFactory implements Factory<FirebaseSubscriptionManager> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideFirebaseSubscriptionManagerFactory(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FirebaseSubscriptionManager get() {
    // The activity is looked up anew on every get, so a later call uses whatever the provider then
    // returns.
    return provideFirebaseSubscriptionManager(module, activityProvider.get());
  }

  public static ActivityModule_ProvideFirebaseSubscriptionManagerFactory create(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideFirebaseSubscriptionManagerFactory(module, activityProvider);
  }

  public static FirebaseSubscriptionManager provideFirebaseSubscriptionManager(ActivityModule instance,
      AppCompatActivity activity) {
    // Wraps the module call so a null return fails here with the quoted message.
    return Preconditions.checkNotNull(instance.provideFirebaseSubscriptionManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
