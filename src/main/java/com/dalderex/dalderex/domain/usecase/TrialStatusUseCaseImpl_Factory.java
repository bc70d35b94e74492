/*
 * Builds TrialStatusUseCaseImpl from a BackendBillingRepository, a PlansFactory and a
 * BillingRepository. The factory stores one provider per dependency. Each get() resolves all three
 * in constructor order and passes them to newInstance, so the same constructor path is used
 * whether the caller holds providers or ready instances.
 */
package com.dalderex.dalderex.domain.usecase;

import com.dalderex.dalderex.domain.repository.BackendBillingRepository;
import com.dalderex.dalderex.domain.repository.BillingRepository;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrialStatusUseCaseImpl_Factory implements Factory<TrialStatusUseCaseImpl> {
  private final Provider<BackendBillingRepository> backendBillingRepositoryProvider;

  private final Provider<PlansFactory> plansFactoryProvider;

  /**
   * This provider feeds the third constructor argument, a BillingRepository; that type is separate
   * from the BackendBillingRepository passed first.
   */
  private final Provider<BillingRepository> gbRepProvider;

  public TrialStatusUseCaseImpl_Factory(
      Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      Provider<PlansFactory> plansFactoryProvider, Provider<BillingRepository> gbRepProvider) {
    this.backendBillingRepositoryProvider = backendBillingRepositoryProvider;
    this.plansFactoryProvider = plansFactoryProvider;
    this.gbRepProvider = gbRepProvider;
  }

  @Override
  public TrialStatusUseCaseImpl get() {
    // The backend repository is resolved first, then the plans factory, then the billing
    // repository. If one throws, the later ones are not resolved.
    return newInstance(backendBillingRepositoryProvider.get(), plansFactoryProvider.get(), gbRepProvider.get());
  }

  public static TrialStatusUseCaseImpl_Factory create(
      Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      Provider<PlansFactory> plansFactoryProvider, Provider<BillingRepository> gbRepProvider) {
    return new TrialStatusUseCaseImpl_Factory(backendBillingRepositoryProvider, plansFactoryProvider, gbRepProvider);
  }

  /**
   * The two repository parameters have different types, so swapping them fails to compile instead
   * of mixing up the billing sources.
   */
  public static TrialStatusUseCaseImpl newInstance(
      BackendBillingRepository backendBillingRepository, PlansFactory plansFactory,
      BillingRepository gbRep) {
    return new TrialStatusUseCaseImpl(backendBillingRepository, plansFactory, gbRep);
  }
}
