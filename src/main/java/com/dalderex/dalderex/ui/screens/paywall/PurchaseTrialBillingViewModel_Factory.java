/*
 * Creates PurchaseTrialBillingViewModel instances from four providers: Navigator,
 * BillingRepository, PurchaseFactory and DaldeRexScreenFlowConfig. Each get call reads all four
 * providers in that order and passes the values to the constructor through newInstance. The
 * PurchaseFactory provider can itself be backed by PurchaseFactory_Factory, so building this view
 * model may first build a PurchaseFactory from Resources and a PlansNameFormatter. The create
 * overloads accept javax.inject or Dagger providers, and wrap the javax ones.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import com.dalderex.dalderex.DaldeRexScreenFlowConfig;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.repository.BillingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PurchaseTrialBillingViewModel_Factory implements Factory<PurchaseTrialBillingViewModel> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the BillingRepository that the view model receives as gbRep.
   */
  private final Provider<BillingRepository> gbRepProvider;

  /**
   * Reading this provider may build a new PurchaseFactory on each get, depending on how it is
   * bound.
   */
  private final Provider<PurchaseFactory> purchaseFactoryProvider;

  private final Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider;

  public PurchaseTrialBillingViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<BillingRepository> gbRepProvider,
      Provider<PurchaseFactory> purchaseFactoryProvider,
      Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider) {
    this.navigatorProvider = navigatorProvider;
    this.gbRepProvider = gbRepProvider;
    this.purchaseFactoryProvider = purchaseFactoryProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
  }

  @Override
  public PurchaseTrialBillingViewModel get() {
    // The argument order must match newInstance and the constructor: navigator, gbRep,
    // purchaseFactory, screenFlowConfig.
    return newInstance(navigatorProvider.get(), gbRepProvider.get(), purchaseFactoryProvider.get(), screenFlowConfigProvider.get());
  }

  public static PurchaseTrialBillingViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<BillingRepository> gbRepProvider,
      javax.inject.Provider<PurchaseFactory> purchaseFactoryProvider,
      javax.inject.Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider) {
    // Each of the four javax.inject providers is wrapped separately, in constructor order.
    return new PurchaseTrialBillingViewModel_Factory(Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(gbRepProvider), Providers.asDaggerProvider(purchaseFactoryProvider), Providers.asDaggerProvider(screenFlowConfigProvider));
  }

  public static PurchaseTrialBillingViewModel_Factory create(Provider<Navigator> navigatorProvider, Provider<BillingRepository> gbRepProvider, Provider<PurchaseFactory> purchaseFactoryProvider, Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider) {
    return new PurchaseTrialBillingViewModel_Factory(navigatorProvider, gbRepProvider, purchaseFactoryProvider, screenFlowConfigProvider);
  }

  /**
   * Lets callers build the view model from ready dependencies without any providers.
   */
  public static PurchaseTrialBillingViewModel newInstance(Navigator navigator,
      BillingRepository gbRep, PurchaseFactory purchaseFactory, DaldeRexScreenFlowConfig screenFlowConfig) {
    return new PurchaseTrialBillingViewModel(navigator, gbRep, purchaseFactory, screenFlowConfig);
  }
}
