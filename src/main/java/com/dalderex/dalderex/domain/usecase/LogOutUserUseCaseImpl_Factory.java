/*
 * Supplies LogOutUserUseCaseImpl objects to Dagger, assembled from six dependencies: a
 * FirebaseAppService, a PreferencesRepository, an ExtApi, a VpnStateInteractor, a
 * SplitTunnelingRepository and an SdkRequester. Each dependency sits behind its own provider
 * field, filled once by the constructor. get resolves all six and forwards them to newInstance in
 * a fixed order that must match the LogOutUserUseCaseImpl constructor's parameter list.
 */
package com.dalderex.dalderex.domain.usecase;

import com.privenex.domain.interactors.ExtApi;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.service.FirebaseAppService;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogOutUserUseCaseImpl_Factory implements Factory<LogOutUserUseCaseImpl> {
  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ExtApi> extApiProvider;

  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get, so building the
   * factory creates none of the dependencies.
   */
  public LogOutUserUseCaseImpl_Factory(
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ExtApi> extApiProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.extApiProvider = extApiProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.splitTunnelingRepositoryProvider = splitTunnelingRepositoryProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public LogOutUserUseCaseImpl get() {
    // Arguments are evaluated left to right, so the firebase service is fetched first and the SDK
    // requester last; a provider that throws ends the call before later providers are asked and
    // before any use case exists.
    return newInstance(firebaseAppServiceProvider.get(), preferencesRepositoryProvider.get(), extApiProvider.get(), vpnStateInteractorProvider.get(), splitTunnelingRepositoryProvider.get(), sdkRequesterProvider.get());
  }

  /**
   * Wraps each of the six javax.inject providers with Providers.asDaggerProvider, keeping every
   * one in the same position, then delegates to the constructor.
   */
  public static LogOutUserUseCaseImpl_Factory create(
      javax.inject.Provider<FirebaseAppService> firebaseAppServiceProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<ExtApi> extApiProvider,
      javax.inject.Provider<VpnStateInteractor> vpnStateInteractorProvider,
      javax.inject.Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    return new LogOutUserUseCaseImpl_Factory(Providers.asDaggerProvider(firebaseAppServiceProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(extApiProvider), Providers.asDaggerProvider(vpnStateInteractorProvider), Providers.asDaggerProvider(splitTunnelingRepositoryProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  /**
   * Same-type overload; the providers are stored exactly as given.
   */
  public static LogOutUserUseCaseImpl_Factory create(
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ExtApi> extApiProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new LogOutUserUseCaseImpl_Factory(firebaseAppServiceProvider, preferencesRepositoryProvider, extApiProvider, vpnStateInteractorProvider, splitTunnelingRepositoryProvider, sdkRequesterProvider);
  }

  /**
   * Static path that bypasses the providers entirely; the argument order here and in get must
   * follow the use case constructor's parameter order.
   */
  public static LogOutUserUseCaseImpl newInstance(FirebaseAppService firebaseAppService,
      PreferencesRepository preferencesRepository, ExtApi extApi,
      VpnStateInteractor vpnStateInteractor,
      SplitTunnelingRepository splitTunnelingRepository, SdkRequester sdkRequester) {
    return new LogOutUserUseCaseImpl(firebaseAppService, preferencesRepository, extApi, vpnStateInteractor, splitTunnelingRepository, sdkRequester);
  }
}
