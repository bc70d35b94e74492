/*
 * Builds DaldeRexQalarooStorage objects for the dependency graph by pulling a PersistentStorage
 * from its provider and passing it to the constructor.
 */
package com.dalderex.dalderex;

import com.privenex.domain.repo.PersistentStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DaldeRexQalarooStorage. Each get() asks the provider for the storage and
 * builds a new instance around it.
 */
public final class DaldeRexQalarooStorage_Factory implements Factory<DaldeRexQalarooStorage> {
  /**
   * Consulted on every get(), so each call may receive a different PersistentStorage depending on
   * how that binding is scoped.
   */
  private final Provider<PersistentStorage> persistentStorageProvider;

  public DaldeRexQalarooStorage_Factory(Provider<PersistentStorage> persistentStorageProvider) {
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public DaldeRexQalarooStorage get() {
    return newInstance(persistentStorageProvider.get());
  }

  public static DaldeRexQalarooStorage_Factory create(Provider<PersistentStorage> persistentStorageProvider) {
    return new DaldeRexQalarooStorage_Factory(persistentStorageProvider);
  }

  /**
   * Static path that lets callers already holding a PersistentStorage skip the provider.
   */
  public static DaldeRexQalarooStorage newInstance(PersistentStorage persistentStorage) {
    return new DaldeRexQalarooStorage(persistentStorage);
  }
}
