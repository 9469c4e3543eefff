/*
 * Injector that fills SyncService's mDataManager field from its provider. injectMembers fetches
 * one DataManager per call and hands it to injectMDataManager. That method assigns the field
 * directly, so the field must stay visible from this package.
 */
package galvoria.simplemmo.service;

import dagger.MembersInjector;

import galvoria.simplemmo.data.DataManager;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<DataManager> mDataManagerProvider;

  public SyncService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SyncService> create(Provider<DataManager> mDataManagerProvider) {
    return new SyncService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(SyncService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
