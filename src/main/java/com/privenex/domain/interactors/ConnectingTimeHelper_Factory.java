/*
 * Supplies ConnectingTimeHelper instances to Dagger by handing the PersistentStorage from its
 * provider to the helper's constructor. The static newInstance does the construction, so it can
 * also be called directly with an existing storage.
 */
package com.privenex.domain.interactors;

import com.privenex.domain.repo.PersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectingTimeHelper_Factory implements Factory<ConnectingTimeHelper> {
  private final Provider<PersistentStorage> persistentStorageProvider;

  public ConnectingTimeHelper_Factory(Provider<PersistentStorage> persistentStorageProvider) {
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public ConnectingTimeHelper get() {
    // Storage is looked up anew on each call, and a new helper is built each time.
    return newInstance(persistentStorageProvider.get());
  }

  /**
   * Converts the javax.inject provider before storing it.
   */
  public static ConnectingTimeHelper_Factory create(
      javax.inject.Provider<PersistentStorage> persistentStorageProvider) {
    return new ConnectingTimeHelper_Factory(Providers.asDaggerProvider(persistentStorageProvider));
  }

  public static ConnectingTimeHelper_Factory create(
      Provider<PersistentStorage> persistentStorageProvider) {
    return new ConnectingTimeHelper_Factory(persistentStorageProvider);
  }

  public static ConnectingTimeHelper newInstance(PersistentStorage persistentStorage) {
    return new ConnectingTimeHelper(persistentStorage);
  }
}
