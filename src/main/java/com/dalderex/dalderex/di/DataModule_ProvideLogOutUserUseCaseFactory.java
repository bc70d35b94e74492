/*
 * Supplies a LogOutUserUseCase built from six dependencies: a FirebaseAppService,
 * PreferencesRepository, ExtApi, VpnStateInteractor, SplitTunnelingRepository and SdkRequester.
 * Each get() resolves all six from their providers in that order, passes them to
 * DataModule.provideLogOutUserUseCase, and null-checks the result. Construction only stores the
 * providers, so none of the six is created before the first get().
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.ExtApi;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.service.FirebaseAppService;
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideLogOutUserUseCaseFactory implements Factory<LogOutUserUseCase> {
  private final DataModule module;

  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ExtApi> extApiProvider;

  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  /**
   * Each provider has a distinct type, so a misplaced argument fails to compile rather than wiring
   * the wrong dependency.
   */
  public DataModule_ProvideLogOutUserUseCaseFactory(DataModule module,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ExtApi> extApiProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.module = module;
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.extApiProvider = extApiProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.splitTunnelingRepositoryProvider = splitTunnelingRepositoryProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public LogOutUserUseCase get() {
    // The six provider lookups run left to right before the module method is called. If any lookup
    // throws, provideLogOutUserUseCase is never reached and no use case is produced.
    return provideLogOutUserUseCase(module, firebaseAppServiceProvider.get(), preferencesRepositoryProvider.get(), extApiProvider.get(), vpnStateInteractorProvider.get(), splitTunnelingRepositoryProvider.get(), sdkRequesterProvider.get());
  }

  public static DataModule_ProvideLogOutUserUseCaseFactory create(DataModule module,
      javax.inject.Provider<FirebaseAppService> firebaseAppServiceProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<ExtApi> extApiProvider,
      javax.inject.Provider<VpnStateInteractor> vpnStateInteractorProvider,
      javax.inject.Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    // All six javax.inject.Provider arguments are adapted with Providers.asDaggerProvider, so this
    // overload ends in the same constructor as the one below.
    return new DataModule_ProvideLogOutUserUseCaseFactory(module, Providers.asDaggerProvider(firebaseAppServiceProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(extApiProvider), Providers.asDaggerProvider(vpnStateInteractorProvider), Providers.asDaggerProvider(splitTunnelingRepositoryProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static DataModule_ProvideLogOutUserUseCaseFactory create(DataModule module,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ExtApi> extApiProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    // Takes Dagger Providers as they are. Java picks this overload when every argument already has
    // that type, because it is more specific than the javax one.
    return new DataModule_ProvideLogOutUserUseCaseFactory(module, firebaseAppServiceProvider, preferencesRepositoryProvider, extApiProvider, vpnStateInteractorProvider, splitTunnelingRepositoryProvider, sdkRequesterProvider);
  }

  /**
   * Static, so the use case can be built from already-resolved values without a factory or
   * providers.
   */
  public static LogOutUserUseCase provideLogOutUserUseCase(DataModule instance,
      FirebaseAppService firebaseAppService, PreferencesRepository preferencesRepository,
      ExtApi extApi, VpnStateInteractor vpnStateInteractor,
      SplitTunnelingRepository splitTunnelingRepository, SdkRequester sdkRequester) {
    // A null from the module method throws NullPointerException here, so callers of either get()
    // or this static method never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogOutUserUseCase(firebaseAppService, preferencesRepository, extApi, vpnStateInteractor, splitTunnelingRepository, sdkRequester));
  }
}
