/*
 * Builds ProfileViewModel objects by pulling nine dependencies from stored providers and passing
 * them, in a fixed order, to the view model's constructor. A caller builds the factory once with
 * create, and each get() then fetches values from every provider at that moment and hands them to
 * newInstance. The factory holds no state besides the nine final provider fields. Whether a
 * provider returns a new or a reused object is decided by the component that built it, not here.
 */
package com.dalderex.dalderex.ui.screens.profile;

import com.common.EventTracker;
import com.common.ScreenFlowConfig;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.repository.LicencesRepository;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<GetUserInfoUseCase> getUserInfoProvider;

  private final Provider<LogOutUserUseCase> logOutUserProvider;

  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<LicencesRepository> licencesRepositoryProvider;

  /**
   * Typed as LicenseUIFactory, so the view model receives whatever the component binds to that
   * type; this factory does not choose between the DaldeRex and default license UI factories.
   */
  private final Provider<LicenseUIFactory> licenseUIFactoryProvider;

  private final Provider<LicenseProcessor> licenseProcessorProvider;

  /**
   * Takes the common ScreenFlowConfig type, whereas PlansViewModel needs the DaldeRex-specific
   * one.
   */
  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public ProfileViewModel_Factory(Provider<GetUserInfoUseCase> getUserInfoProvider,
      Provider<LogOutUserUseCase> logOutUserProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<LicencesRepository> licencesRepositoryProvider,
      Provider<LicenseUIFactory> licenseUIFactoryProvider,
      Provider<LicenseProcessor> licenseProcessorProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider, Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
    this.logOutUserProvider = logOutUserProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.licencesRepositoryProvider = licencesRepositoryProvider;
    this.licenseUIFactoryProvider = licenseUIFactoryProvider;
    this.licenseProcessorProvider = licenseProcessorProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order.
    // If one throws, the later ones are not asked and no view model is built.
    return newInstance(getUserInfoProvider.get(), logOutUserProvider.get(), vpnStateInteractorProvider.get(), licencesRepositoryProvider.get(), licenseUIFactoryProvider.get(), licenseProcessorProvider.get(), screenFlowConfigProvider.get(), navigatorProvider.get(), trackerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<GetUserInfoUseCase> getUserInfoProvider,
      Provider<LogOutUserUseCase> logOutUserProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<LicencesRepository> licencesRepositoryProvider,
      Provider<LicenseUIFactory> licenseUIFactoryProvider,
      Provider<LicenseProcessor> licenseProcessorProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider, Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    return new ProfileViewModel_Factory(getUserInfoProvider, logOutUserProvider, vpnStateInteractorProvider, licencesRepositoryProvider, licenseUIFactoryProvider, licenseProcessorProvider, screenFlowConfigProvider, navigatorProvider, trackerProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so a caller
   * holding either provider kind reaches the same constructor.
   */
  public static ProfileViewModel_Factory create(
      javax.inject.Provider<GetUserInfoUseCase> getUserInfoProvider,
      javax.inject.Provider<LogOutUserUseCase> logOutUserProvider,
      javax.inject.Provider<VpnStateInteractor> vpnStateInteractorProvider,
      javax.inject.Provider<LicencesRepository> licencesRepositoryProvider,
      javax.inject.Provider<LicenseUIFactory> licenseUIFactoryProvider,
      javax.inject.Provider<LicenseProcessor> licenseProcessorProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    return new ProfileViewModel_Factory(Providers.asDaggerProvider(getUserInfoProvider), Providers.asDaggerProvider(logOutUserProvider), Providers.asDaggerProvider(vpnStateInteractorProvider), Providers.asDaggerProvider(licencesRepositoryProvider), Providers.asDaggerProvider(licenseUIFactoryProvider), Providers.asDaggerProvider(licenseProcessorProvider), Providers.asDaggerProvider(screenFlowConfigProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(trackerProvider));
  }

  /**
   * The argument order here must match ProfileViewModel's constructor exactly. All nine parameters
   * have different types, so a swapped pair usually fails to compile. When adding or removing a
   * dependency, keep the fields, both create overloads, get() and this method in the same order.
   */
  public static ProfileViewModel newInstance(GetUserInfoUseCase getUserInfoUseCase,
      LogOutUserUseCase logOutUseCase, VpnStateInteractor vpnStateInteractor,
      LicencesRepository licencesRepository, LicenseUIFactory licenseUIFactory,
      LicenseProcessor licenseProcessor, ScreenFlowConfig screenFlowConfig, Navigator navigator,
      EventTracker tracker) {
    return new ProfileViewModel(getUserInfoUseCase, logOutUseCase, vpnStateInteractor, licencesRepository, licenseUIFactory, licenseProcessor, screenFlowConfig, navigator, tracker);
  }
}
