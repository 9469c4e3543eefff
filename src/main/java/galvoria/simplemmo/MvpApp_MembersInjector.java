/*
 * Sets an MvpApp's mDataManager field from a DataManager provider held since construction; each
 * injectMembers call asks the provider for a value and passes it to the static setter.
 */
package galvoria.simplemmo;

import dagger.MembersInjector;

import galvoria.simplemmo.data.DataManager;

import javax.inject.Provider;

public final class MvpApp_MembersInjector implements MembersInjector<MvpApp> {
  private final Provider<DataManager> mDataManagerProvider;

  public MvpApp_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<MvpApp> create(Provider<DataManager> mDataManagerProvider) {
    return new MvpApp_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(MvpApp instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so mDataManager must be visible from this package rather than
   * private.
   */
  public static void injectMDataManager(MvpApp instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
