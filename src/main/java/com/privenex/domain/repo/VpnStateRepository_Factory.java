/*
 * Supplies VpnStateRepository instances to Dagger, each built around the PersistentStorage that
 * the held provider returns.
 */
package com.privenex.domain.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VpnStateRepository_Factory implements Factory<VpnStateRepository> {
  private final Provider<PersistentStorage> persistentStorageProvider;

  public VpnStateRepository_Factory(Provider<PersistentStorage> persistentStorageProvider) {
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public VpnStateRepository get() {
    // Builds a new repository on each call, fetching storage from the provider each time.
    return newInstance(persistentStorageProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's own provider type.
   */
  public static VpnStateRepository_Factory create(
      javax.inject.Provider<PersistentStorage> persistentStorageProvider) {
    return new VpnStateRepository_Factory(Providers.asDaggerProvider(persistentStorageProvider));
  }

  public static VpnStateRepository_Factory create(
      Provider<PersistentStorage> persistentStorageProvider) {
    return new VpnStateRepository_Factory(persistentStorageProvider);
  }

  /**
   * Construction shared by get() and by callers that already hold a storage.
   */
  public static VpnStateRepository newInstance(PersistentStorage persistentStorage) {
    return new VpnStateRepository(persistentStorage);
  }
}
