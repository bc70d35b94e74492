/*
 * A Dagger factory for VpnStateInteractor, which takes five dependencies through its constructor.
 * get() resolves every stored provider on each call and hands the results to newInstance. create
 * and the constructor take the same providers in the same order.
 */
package com.privenex.domain.interactors;

import com.privenex.domain.repo.UserPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnStateInteractor_Factory implements Factory<VpnStateInteractor> {
  private final Provider<ExtVpn> vpnProvider;

  /**
   * This has the same type as vpnProvider, so only argument position tells them apart; swapping
   * them in a call still compiles but gives the interactor the wrong instance in each slot.
   */
  private final Provider<ExtVpn> vpnRoseProvider;

  private final Provider<ExtApi> apiProvider;

  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  private final Provider<CountryInfoInteractor> countryInfoInteractorProvider;

  public VpnStateInteractor_Factory(Provider<ExtVpn> vpnProvider, Provider<ExtVpn> vpnRoseProvider,
      Provider<ExtApi> apiProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider) {
    this.vpnProvider = vpnProvider;
    this.vpnRoseProvider = vpnRoseProvider;
    this.apiProvider = apiProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.countryInfoInteractorProvider = countryInfoInteractorProvider;
  }

  @Override
  public VpnStateInteractor get() {
    // The providers are resolved left to right and passed by position, matching the order of the
    // VpnStateInteractor constructor parameters.
    return newInstance(vpnProvider.get(), vpnRoseProvider.get(), apiProvider.get(),
        userPreferencesRepositoryProvider.get(), countryInfoInteractorProvider.get());
  }

  public static VpnStateInteractor_Factory create(Provider<ExtVpn> vpnProvider,
      Provider<ExtVpn> vpnRoseProvider, Provider<ExtApi> apiProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider) {
    return new VpnStateInteractor_Factory(vpnProvider, vpnRoseProvider, apiProvider,
        userPreferencesRepositoryProvider, countryInfoInteractorProvider);
  }

  /**
   * Builds the interactor directly from already resolved instances, without using any provider.
   */
  public static VpnStateInteractor newInstance(ExtVpn vpn, ExtVpn vpnRose, ExtApi api,
      UserPrefRepository userPreferencesRepository, CountryInfoInteractor countryInfoInteractor) {
    return new VpnStateInteractor(vpn, vpnRose, api, userPreferencesRepository,
        countryInfoInteractor);
  }
}
