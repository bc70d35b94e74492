/*
 * Turns a PreferencesRepository into the BillingStorage that the billing repository factory
 * consumes, by calling BillingModule.provideBillingStorage with the repository fetched from
 * storageProvider at each get(). The result is null-checked before it reaches the graph.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BillingModule_ProvideBillingStorageFactory implements Factory<BillingStorage> {
  private final BillingModule module;

  /**
   * Named storageProvider but typed to PreferencesRepository, which is the module's only input
   * here.
   */
  private final Provider<PreferencesRepository> storageProvider;

  public BillingModule_ProvideBillingStorageFactory(BillingModule module,
      Provider<PreferencesRepository> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public BillingStorage get() {
    return provideBillingStorage(module, storageProvider.get());
  }

  public static BillingModule_ProvideBillingStorageFactory create(BillingModule module,
      javax.inject.Provider<PreferencesRepository> storageProvider) {
    return new BillingModule_ProvideBillingStorageFactory(module, Providers.asDaggerProvider(storageProvider));
  }

  public static BillingModule_ProvideBillingStorageFactory create(BillingModule module,
      Provider<PreferencesRepository> storageProvider) {
    return new BillingModule_ProvideBillingStorageFactory(module, storageProvider);
  }

  /**
   * Static path for callers that already hold a PreferencesRepository, applying the same null
   * check as get().
   */
  public static BillingStorage provideBillingStorage(BillingModule instance,
      PreferencesRepository storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingStorage(storage));
  }
}
