/*
 * Supplies PreferencesRepository instances to Dagger, constructing each one around the
 * PersistentStorage from the held provider.
 */
package com.privenex.domain.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreferencesRepository_Factory implements Factory<PreferencesRepository> {
  private final Provider<PersistentStorage> persistentStorageProvider;

  public PreferencesRepository_Factory(Provider<PersistentStorage> persistentStorageProvider) {
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public PreferencesRepository get() {
    // A fresh repository is built on each call, and storage is requested from the provider again
    // each time.
    return newInstance(persistentStorageProvider.get());
  }

  /**
   * Adapts a javax.inject provider to the Dagger provider type that the constructor needs.
   */
  public static PreferencesRepository_Factory create(
      javax.inject.Provider<PersistentStorage> persistentStorageProvider) {
    return new PreferencesRepository_Factory(Providers.asDaggerProvider(persistentStorageProvider));
  }

  public static PreferencesRepository_Factory create(
      Provider<PersistentStorage> persistentStorageProvider) {
    return new PreferencesRepository_Factory(persistentStorageProvider);
  }

  /**
   * Direct construction path shared with get().
   */
  public static PreferencesRepository newInstance(PersistentStorage persistentStorage) {
    return new PreferencesRepository(persistentStorage);
  }
}
