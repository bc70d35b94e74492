/*
 * Creates UpdateAcknowledgeHelper objects from a BillingRepository provider and a BillingStorage
 * provider. Each get call reads both providers, repository first, and passes the values to the
 * helper constructor through newInstance. The create overloads accept javax.inject or Dagger
 * providers, and wrap the javax ones, so the fields always hold Dagger providers.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import com.dalderex.dalderex.domain.repository.BillingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateAcknowledgeHelper_Factory implements Factory<UpdateAcknowledgeHelper> {
  private final Provider<BillingRepository> gbRepProvider;

  /**
   * BillingStorage comes from this package, so it needs no import.
   */
  private final Provider<BillingStorage> storageProvider;

  public UpdateAcknowledgeHelper_Factory(Provider<BillingRepository> gbRepProvider,
      Provider<BillingStorage> storageProvider) {
    this.gbRepProvider = gbRepProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public UpdateAcknowledgeHelper get() {
    return newInstance(gbRepProvider.get(), storageProvider.get());
  }

  public static UpdateAcknowledgeHelper_Factory create(
      javax.inject.Provider<BillingRepository> gbRepProvider,
      javax.inject.Provider<BillingStorage> storageProvider) {
    // Wraps both javax.inject providers, keeping the repository-then-storage order.
    return new UpdateAcknowledgeHelper_Factory(Providers.asDaggerProvider(gbRepProvider), Providers.asDaggerProvider(storageProvider));
  }

  public static UpdateAcknowledgeHelper_Factory create(Provider<BillingRepository> gbRepProvider,
      Provider<BillingStorage> storageProvider) {
    return new UpdateAcknowledgeHelper_Factory(gbRepProvider, storageProvider);
  }

  /**
   * Builds the helper straight from a repository and a storage object, bypassing the providers.
   */
  public static UpdateAcknowledgeHelper newInstance(BillingRepository gbRep,
      BillingStorage storage) {
    return new UpdateAcknowledgeHelper(gbRep, storage);
  }
}
