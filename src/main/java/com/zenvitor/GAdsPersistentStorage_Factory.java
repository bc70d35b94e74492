/*
 * Builds a GAdsPersistentStorage for Dagger by resolving a PersistentStorage and calling the
 * GAdsPersistentStorage constructor directly, with no module involved. get() delegates to
 * newInstance, so each call constructs a new object. The create overloads accept javax.inject or
 * Dagger providers.
 */
package com.zenvitor;

import com.privenex.domain.repo.PersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GAdsPersistentStorage_Factory implements Factory<GAdsPersistentStorage> {
  private final Provider<PersistentStorage> persistentStorageProvider;

  public GAdsPersistentStorage_Factory(Provider<PersistentStorage> persistentStorageProvider) {
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public GAdsPersistentStorage get() {
    return newInstance(persistentStorageProvider.get());
  }

  public static GAdsPersistentStorage_Factory create(
      javax.inject.Provider<PersistentStorage> persistentStorageProvider) {
    return new GAdsPersistentStorage_Factory(Providers.asDaggerProvider(persistentStorageProvider));
  }

  public static GAdsPersistentStorage_Factory create(
      Provider<PersistentStorage> persistentStorageProvider) {
    return new GAdsPersistentStorage_Factory(persistentStorageProvider);
  }

  /**
   * Unlike the module-backed factories, this method applies no null check, because a constructor
   * cannot return null.
   */
  public static GAdsPersistentStorage newInstance(PersistentStorage persistentStorage) {
    return new GAdsPersistentStorage(persistentStorage);
  }
}
