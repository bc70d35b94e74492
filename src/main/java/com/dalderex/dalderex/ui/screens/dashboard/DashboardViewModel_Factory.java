/*
 * Builds DashboardViewModel objects for Dagger from fifteen suppliers, one for each constructor
 * argument, from a VpnStateInteractor through to an Android Context. Either create overload, or
 * the constructor, stores the suppliers. Each get call then asks all fifteen for a value and
 * passes the results through newInstance to the DashboardViewModel constructor. The javax.inject
 * overload of create wraps every supplier with Providers.asDaggerProvider, while the other
 * overload passes Dagger suppliers through unchanged. The factory holds nothing beyond the
 * suppliers, so each get call builds a separate view model.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import android.content.Context;

import com.common.EventTracker;
import com.common.ScreenFlowConfig;
import com.zenvitor.GAdsApi;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.DirectLocationsRepository;
import com.privenex.domain.repo.PreferencesRepository;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.domain.ConfigProvider;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository;
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase;
import com.dalderex.dalderex.ui.screens.paywall.UpdateAcknowledgeHelper;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * The fields appear in the same order as the newInstance parameters, and get calls the suppliers
   * in that same order.
   */
  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Supplies UserPrefRepository, a type separate from the PreferencesRepository supplied above.
   * The view model receives both, as its second and third arguments.
   */
  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  private final Provider<DirectLocationsRepository> directLocationsRepositoryProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<LogOutUserUseCase> logOutUserUseCaseProvider;

  private final Provider<UpdateAcknowledgeHelper> updateAcknowledgeHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  private final Provider<GAdsApi> gAdsApiProvider;

  /**
   * Holds a supplier of ConfigProvider, not a ConfigProvider itself. get calls
   * configProvider.get() to obtain the instance handed to the view model as its twelfth argument.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the suppliers only; nothing is resolved until get, so creating the factory never
   * triggers creation of a dependency. Null suppliers are accepted here and surface as a
   * NullPointerException at the first get.
   */
  public DashboardViewModel_Factory(Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      Provider<EventTracker> trackerProvider,
      Provider<LogOutUserUseCase> logOutUserUseCaseProvider,
      Provider<UpdateAcknowledgeHelper> updateAcknowledgeHelperProvider,
      Provider<Navigator> navigatorProvider, Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<SdkRequester> sdkRequesterProvider, Provider<GAdsApi> gAdsApiProvider,
      Provider<ConfigProvider> configProvider,
      Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.directLocationsRepositoryProvider = directLocationsRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.logOutUserUseCaseProvider = logOutUserUseCaseProvider;
    this.updateAcknowledgeHelperProvider = updateAcknowledgeHelperProvider;
    this.navigatorProvider = navigatorProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
    this.gAdsApiProvider = gAdsApiProvider;
    this.configProvider = configProvider;
    this.bonusGameTextFormatterProvider = bonusGameTextFormatterProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The fifteen supplier calls run left to right, vpnStateInteractorProvider first and
   * contextProvider last. For example, if the SdkRequester supplier, the tenth, throws, the nine
   * before it have already run, the five after it are never called, and no view model is created.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance(vpnStateInteractorProvider.get(), preferencesRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), directLocationsRepositoryProvider.get(), trackerProvider.get(), logOutUserUseCaseProvider.get(), updateAcknowledgeHelperProvider.get(), navigatorProvider.get(), screenFlowConfigProvider.get(), sdkRequesterProvider.get(), gAdsApiProvider.get(), configProvider.get(), bonusGameTextFormatterProvider.get(), subscriptionsRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * For callers holding javax.inject suppliers: each of the fifteen is wrapped by
   * Providers.asDaggerProvider, then the same constructor runs, so factories from both create
   * overloads behave alike.
   */
  public static DashboardViewModel_Factory create(
      javax.inject.Provider<VpnStateInteractor> vpnStateInteractorProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      javax.inject.Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<LogOutUserUseCase> logOutUserUseCaseProvider,
      javax.inject.Provider<UpdateAcknowledgeHelper> updateAcknowledgeHelperProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider,
      javax.inject.Provider<GAdsApi> gAdsApiProvider,
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider,
      javax.inject.Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new DashboardViewModel_Factory(Providers.asDaggerProvider(vpnStateInteractorProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(userPreferencesRepositoryProvider), Providers.asDaggerProvider(directLocationsRepositoryProvider), Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(logOutUserUseCaseProvider), Providers.asDaggerProvider(updateAcknowledgeHelperProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(screenFlowConfigProvider), Providers.asDaggerProvider(sdkRequesterProvider), Providers.asDaggerProvider(gAdsApiProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(bonusGameTextFormatterProvider), Providers.asDaggerProvider(subscriptionsRepositoryProvider), Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Passes Dagger suppliers straight to the constructor, with no wrapping.
   */
  public static DashboardViewModel_Factory create(
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      Provider<EventTracker> trackerProvider,
      Provider<LogOutUserUseCase> logOutUserUseCaseProvider,
      Provider<UpdateAcknowledgeHelper> updateAcknowledgeHelperProvider,
      Provider<Navigator> navigatorProvider, Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<SdkRequester> sdkRequesterProvider, Provider<GAdsApi> gAdsApiProvider,
      Provider<ConfigProvider> configProvider,
      Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new DashboardViewModel_Factory(vpnStateInteractorProvider, preferencesRepositoryProvider, userPreferencesRepositoryProvider, directLocationsRepositoryProvider, trackerProvider, logOutUserUseCaseProvider, updateAcknowledgeHelperProvider, navigatorProvider, screenFlowConfigProvider, sdkRequesterProvider, gAdsApiProvider, configProvider, bonusGameTextFormatterProvider, subscriptionsRepositoryProvider, contextProvider);
  }

  /**
   * Constructs the view model from values already resolved; get uses it, and callers can use it
   * directly with substitutes. All fifteen parameter types differ from one another, so two
   * arguments in swapped positions fail to compile instead of passing the wrong object.
   */
  public static DashboardViewModel newInstance(VpnStateInteractor vpnStateInteractor,
      PreferencesRepository preferencesRepository,
      UserPrefRepository userPreferencesRepository,
      DirectLocationsRepository directLocationsRepository, EventTracker tracker,
      LogOutUserUseCase logOutUserUseCase, UpdateAcknowledgeHelper updateAckHelper,
      Navigator navigator, ScreenFlowConfig screenFlowConfig, SdkRequester sdkRequester,
      GAdsApi gAdsApi, ConfigProvider configProvider,
      BonusGameTextFormatter bonusGameTextFormatter,
      SubscriptionsRepository subscriptionsRepository, Context context) {
    return new DashboardViewModel(vpnStateInteractor, preferencesRepository, userPreferencesRepository, directLocationsRepository, tracker, logOutUserUseCase, updateAckHelper, navigator, screenFlowConfig, sdkRequester, gAdsApi, configProvider, bonusGameTextFormatter, subscriptionsRepository, context);
  }
}
