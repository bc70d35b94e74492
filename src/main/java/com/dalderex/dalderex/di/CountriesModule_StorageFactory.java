/*
 * Maps the PersistentStorage type onto a DataStorePersistentStorage instance: get() fetches the
 * concrete object from implProvider and passes it to CountriesModule.storage, whose result,
 * checked for null, is what consumers of PersistentStorage receive.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.repo.PersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CountriesModule_StorageFactory implements Factory<PersistentStorage> {
  private final CountriesModule module;

  /**
   * DataStorePersistentStorage has no import, so Java resolves it in this di package.
   */
  private final Provider<DataStorePersistentStorage> implProvider;

  public CountriesModule_StorageFactory(CountriesModule module,
      Provider<DataStorePersistentStorage> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PersistentStorage get() {
    return storage(module, implProvider.get());
  }

  public static CountriesModule_StorageFactory create(CountriesModule module,
      javax.inject.Provider<DataStorePersistentStorage> implProvider) {
    return new CountriesModule_StorageFactory(module, Providers.asDaggerProvider(implProvider));
  }

  public static CountriesModule_StorageFactory create(CountriesModule module,
      Provider<DataStorePersistentStorage> implProvider) {
    return new CountriesModule_StorageFactory(module, implProvider);
  }

  /**
   * Static form for callers that already hold the concrete storage; it runs the same module call
   * and null check as get().
   */
  public static PersistentStorage storage(CountriesModule instance,
      DataStorePersistentStorage impl) {
    return Preconditions.checkNotNullFromProvides(instance.storage(impl));
  }
}
