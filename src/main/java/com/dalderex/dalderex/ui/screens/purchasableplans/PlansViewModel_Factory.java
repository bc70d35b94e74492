/*
 * Builds PlansViewModel objects from eleven dependencies: preferences, two billing repositories,
 * licences, plan formatting and building, purchase error mapping, navigation, links, event
 * tracking and the DaldeRex screen flow config. A caller builds the factory once with create. Each
 * get() then fetches one value from each stored provider and passes them to newInstance, which
 * calls the view model constructor. No state is kept besides the final provider fields, so
 * repeated get() calls share nothing unless a provider itself returns a shared object.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

import com.common.EventTracker;
import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.DaldeRexScreenFlowConfig;
import com.dalderex.dalderex.domain.LinksProvider;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.repository.BackendBillingRepository;
import com.dalderex.dalderex.domain.repository.BillingRepository;
import com.dalderex.dalderex.domain.repository.LicencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlansViewModel_Factory implements Factory<PlansViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<BackendBillingRepository> backendBillingRepositoryProvider;

  private final Provider<LicencesRepository> licencesRepositoryProvider;

  /**
   * The name follows the gbRep constructor parameter; this field carries the BillingRepository,
   * which is distinct from the BackendBillingRepository above.
   */
  private final Provider<BillingRepository> gbRepProvider;

  /**
   * PlansNameFormatter_Factory and PlansFactory_Factory build new objects on each get(), so these
   * two providers may hand this view model its own instances, depending on how the component wraps
   * them.
   */
  private final Provider<PlansNameFormatter> plansNameFormatterProvider;

  private final Provider<PlansFactory> plansFactoryProvider;

  private final Provider<PurchaseErrorMapper> purchaseErrorMapperProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix: linksProvider is a Provider of
   * LinksProvider, and linksProvider.get() yields the LinksProvider itself.
   */
  private final Provider<LinksProvider> linksProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Typed as DaldeRexScreenFlowConfig rather than the common ScreenFlowConfig that
   * PurchaseErrorMapper and ProfileViewModel take. The component must therefore bind this concrete
   * type.
   */
  private final Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider;

  /**
   * Only stores the providers. When a dependency is added or removed, this constructor, both
   * create overloads, get() and newInstance must change together.
   */
  public PlansViewModel_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      Provider<LicencesRepository> licencesRepositoryProvider,
      Provider<BillingRepository> gbRepProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider,
      Provider<PlansFactory> plansFactoryProvider,
      Provider<PurchaseErrorMapper> purchaseErrorMapperProvider, Provider<Navigator> navigatorProvider,
      Provider<LinksProvider> linksProvider, Provider<EventTracker> trackerProvider,
      Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.backendBillingRepositoryProvider = backendBillingRepositoryProvider;
    this.licencesRepositoryProvider = licencesRepositoryProvider;
    this.gbRepProvider = gbRepProvider;
    this.plansNameFormatterProvider = plansNameFormatterProvider;
    this.plansFactoryProvider = plansFactoryProvider;
    this.purchaseErrorMapperProvider = purchaseErrorMapperProvider;
    this.navigatorProvider = navigatorProvider;
    this.linksProvider = linksProvider;
    this.trackerProvider = trackerProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
  }

  @Override
  public PlansViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. An
    // exception from one stops the rest, and no view model is created.
    return newInstance(preferencesRepositoryProvider.get(), backendBillingRepositoryProvider.get(), licencesRepositoryProvider.get(), gbRepProvider.get(), plansNameFormatterProvider.get(), plansFactoryProvider.get(), purchaseErrorMapperProvider.get(), navigatorProvider.get(), linksProvider.get(), trackerProvider.get(), screenFlowConfigProvider.get());
  }

  public static PlansViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      Provider<LicencesRepository> licencesRepositoryProvider,
      Provider<BillingRepository> gbRepProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider,
      Provider<PlansFactory> plansFactoryProvider,
      Provider<PurchaseErrorMapper> purchaseErrorMapperProvider, Provider<Navigator> navigatorProvider,
      Provider<LinksProvider> linksProvider, Provider<EventTracker> trackerProvider,
      Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider) {
    return new PlansViewModel_Factory(preferencesRepositoryProvider, backendBillingRepositoryProvider, licencesRepositoryProvider, gbRepProvider, plansNameFormatterProvider, plansFactoryProvider, purchaseErrorMapperProvider, navigatorProvider, linksProvider, trackerProvider, screenFlowConfigProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider; apart from that, it builds
   * the same factory as the overload above.
   */
  public static PlansViewModel_Factory create(
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      javax.inject.Provider<LicencesRepository> licencesRepositoryProvider,
      javax.inject.Provider<BillingRepository> gbRepProvider,
      javax.inject.Provider<PlansNameFormatter> plansNameFormatterProvider,
      javax.inject.Provider<PlansFactory> plansFactoryProvider,
      javax.inject.Provider<PurchaseErrorMapper> purchaseErrorMapperProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<LinksProvider> linksProvider,
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<DaldeRexScreenFlowConfig> screenFlowConfigProvider) {
    return new PlansViewModel_Factory(Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(backendBillingRepositoryProvider), Providers.asDaggerProvider(licencesRepositoryProvider), Providers.asDaggerProvider(gbRepProvider), Providers.asDaggerProvider(plansNameFormatterProvider), Providers.asDaggerProvider(plansFactoryProvider), Providers.asDaggerProvider(purchaseErrorMapperProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(linksProvider), Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(screenFlowConfigProvider));
  }

  /**
   * Parameter order must match PlansViewModel's constructor, with screenFlowConfig last.
   * ProfileViewModel places its ScreenFlowConfig before navigator and tracker instead, so do not
   * copy ordering between the two factories.
   */
  public static PlansViewModel newInstance(PreferencesRepository preferencesRepository,
      BackendBillingRepository backendBillingRepository,
      LicencesRepository licencesRepository, BillingRepository gbRep,
      PlansNameFormatter plansNameFormatter, PlansFactory plansFactory,
      PurchaseErrorMapper purchaseErrorMapper, Navigator navigator, LinksProvider linksProvider,
      EventTracker tracker, DaldeRexScreenFlowConfig screenFlowConfig) {
    // Static and provider-free, so the view model can be built from plain objects without the
    // graph.
    return new PlansViewModel(preferencesRepository, backendBillingRepository, licencesRepository, gbRep, plansNameFormatter, plansFactory, purchaseErrorMapper, navigator, linksProvider, tracker, screenFlowConfig);
  }
}
