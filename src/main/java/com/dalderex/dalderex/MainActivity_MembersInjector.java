/*
 * Fills fourteen fields of a MainActivity from Dagger providers. The constructor and both create
 * overloads only store one provider per field, so no dependency is built until injectMembers runs.
 * injectMembers calls get() on each provider in field order and hands the value to the matching
 * static setter. Each setter writes one field of the activity, with no check and no return value.
 * A scoped binding hands back its shared object on every get(); an unscoped one yields whatever
 * its provider makes for that call, so two activities may hold different objects.
 */
package com.dalderex.dalderex;

import com.common.EventTracker;
import com.common.ScreenFlowConfig;
import com.privenex.domain.repo.PreferencesRepository;
import com.zenvitor.GAdsApi;
import com.dalderex.dalderex.domain.ConfigProvider;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository;
import com.dalderex.dalderex.domain.service.FirebaseAppService;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardErrorMapper;
import com.dalderex.dalderex.ui.screens.dashboard.TimeFormatter;
import com.dalderex.dalderex.ui.screens.dashboard.TrafficConverter;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter;
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseErrorMapper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Writes MainActivity's fourteen @Inject fields, which must therefore stay non-private lateinit
 * vars. The activity component calls the static setters one by one; injectMembers does the same
 * from providers.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field, kept unresolved until injectMembers; the order of these
   * fields matches both the constructor parameters and the calls in injectMembers.
   */
  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<TrafficConverter> trafficConverterProvider;

  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  private final Provider<DashboardErrorMapper> dashboardErrorMapperProvider;

  /**
   * Named after the activity field purchasablePlanErrorMapper rather than its type,
   * PurchaseErrorMapper; the setter below keeps that name too.
   */
  private final Provider<PurchaseErrorMapper> purchasablePlanErrorMapperProvider;

  private final Provider<PlansNameFormatter> plansNameFormatterProvider;

  /**
   * Feeds the activity field named preferences, which is typed PreferencesRepository.
   */
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<GAdsApi> gAdsApiProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Named configProvider although it is a Provider of ConfigProvider; get() on it yields the
   * ConfigProvider value that injectConfigProvider stores.
   */
  private final Provider<ConfigProvider> configProvider;

  /**
   * Parameters are positional, but the fourteen type arguments all differ, so passing two
   * providers in swapped places fails to compile instead of wiring a field to the wrong object.
   */
  public MainActivity_MembersInjector(Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TrafficConverter> trafficConverterProvider,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<DashboardErrorMapper> dashboardErrorMapperProvider,
      Provider<PurchaseErrorMapper> purchasablePlanErrorMapperProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<GAdsApi> gAdsApiProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider,
      Provider<EventTracker> trackerProvider,
      Provider<ConfigProvider> configProvider) {
    // Only references are stored here, so building the injector creates none of the fourteen
    // dependencies.
    this.screenFlowConfigProvider = screenFlowConfigProvider;
    this.navigatorProvider = navigatorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.trafficConverterProvider = trafficConverterProvider;
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
    this.dashboardErrorMapperProvider = dashboardErrorMapperProvider;
    this.purchasablePlanErrorMapperProvider = purchasablePlanErrorMapperProvider;
    this.plansNameFormatterProvider = plansNameFormatterProvider;
    this.preferencesProvider = preferencesProvider;
    this.gAdsApiProvider = gAdsApiProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
  }

  /**
   * For callers that already hold dagger.internal.Provider instances; it passes them straight to
   * the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TrafficConverter> trafficConverterProvider,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<DashboardErrorMapper> dashboardErrorMapperProvider,
      Provider<PurchaseErrorMapper> purchasablePlanErrorMapperProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<GAdsApi> gAdsApiProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider,
      Provider<EventTracker> trackerProvider,
      Provider<ConfigProvider> configProvider) {
    return new MainActivity_MembersInjector(screenFlowConfigProvider, navigatorProvider, timeFormatterProvider, trafficConverterProvider, firebaseAppServiceProvider, dashboardErrorMapperProvider, purchasablePlanErrorMapperProvider, plansNameFormatterProvider, preferencesProvider, gAdsApiProvider, subscriptionsRepositoryProvider, sdkRequesterProvider, trackerProvider, configProvider);
  }

  /**
   * javax.inject providers are adapted, so both overloads store the same provider type.
   */
  public static MembersInjector<MainActivity> create(javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<TimeFormatter> timeFormatterProvider,
      javax.inject.Provider<TrafficConverter> trafficConverterProvider,
      javax.inject.Provider<FirebaseAppService> firebaseAppServiceProvider,
      javax.inject.Provider<DashboardErrorMapper> dashboardErrorMapperProvider,
      javax.inject.Provider<PurchaseErrorMapper> purchasablePlanErrorMapperProvider,
      javax.inject.Provider<PlansNameFormatter> plansNameFormatterProvider,
      javax.inject.Provider<PreferencesRepository> preferencesProvider,
      javax.inject.Provider<GAdsApi> gAdsApiProvider,
      javax.inject.Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider,
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<ConfigProvider> configProvider) {
    // Each javax provider is wrapped once here, so a later get() on a stored field goes through
    // the wrapper to the original javax provider.
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(screenFlowConfigProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(timeFormatterProvider), Providers.asDaggerProvider(trafficConverterProvider), Providers.asDaggerProvider(firebaseAppServiceProvider), Providers.asDaggerProvider(dashboardErrorMapperProvider), Providers.asDaggerProvider(purchasablePlanErrorMapperProvider), Providers.asDaggerProvider(plansNameFormatterProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(gAdsApiProvider), Providers.asDaggerProvider(subscriptionsRepositoryProvider), Providers.asDaggerProvider(sdkRequesterProvider), Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(configProvider));
  }

  /**
   * Each provider is resolved just before its setter runs. If one get() throws, the fields before
   * it are already set and the rest stay unset, so the activity is left half injected.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectScreenFlowConfig(instance, screenFlowConfigProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectTrafficConverter(instance, trafficConverterProvider.get());
    injectFirebaseAppService(instance, firebaseAppServiceProvider.get());
    injectDashboardErrorMapper(instance, dashboardErrorMapperProvider.get());
    injectPurchasablePlanErrorMapper(instance, purchasablePlanErrorMapperProvider.get());
    injectPlansNameFormatter(instance, plansNameFormatterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGAdsApi(instance, gAdsApiProvider.get());
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
    injectSdkRequester(instance, sdkRequesterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectConfigProvider(instance, configProvider.get());
  }

  /**
   * Static so the activity component can pass a value it has already resolved without building
   * this injector; a second call replaces the earlier value.
   */
  public static void injectScreenFlowConfig(MainActivity instance, ScreenFlowConfig screenFlowConfig) {
    instance.screenFlowConfig = screenFlowConfig;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTimeFormatter(MainActivity instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectTrafficConverter(MainActivity instance, TrafficConverter trafficConverter) {
    instance.trafficConverter = trafficConverter;
  }

  public static void injectFirebaseAppService(MainActivity instance, FirebaseAppService firebaseAppService) {
    instance.firebaseAppService = firebaseAppService;
  }

  public static void injectDashboardErrorMapper(MainActivity instance, DashboardErrorMapper dashboardErrorMapper) {
    instance.dashboardErrorMapper = dashboardErrorMapper;
  }

  public static void injectPurchasablePlanErrorMapper(MainActivity instance, PurchaseErrorMapper purchasablePlanErrorMapper) {
    instance.purchasablePlanErrorMapper = purchasablePlanErrorMapper;
  }

  public static void injectPlansNameFormatter(MainActivity instance, PlansNameFormatter plansNameFormatter) {
    instance.plansNameFormatter = plansNameFormatter;
  }

  /**
   * Writes the field named preferences, not one named after the PreferencesRepository type.
   */
  public static void injectPreferences(MainActivity instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectGAdsApi(MainActivity instance, GAdsApi gAdsApi) {
    instance.gAdsApi = gAdsApi;
  }

  public static void injectSubscriptionsRepository(MainActivity instance, SubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }

  public static void injectSdkRequester(MainActivity instance, SdkRequester sdkRequester) {
    instance.sdkRequester = sdkRequester;
  }

  public static void injectTracker(MainActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Last field written by injectMembers; like every setter here it overwrites whatever the field
   * held before.
   */
  public static void injectConfigProvider(MainActivity instance, ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }
}
