/*
 * Builds CurrentLocationViewModel instances for Dagger from four providers. The constructor or
 * create stores the providers, and each get call pulls one value from every provider and hands
 * them to newInstance, which runs the view model constructor. The stored providers are the only
 * state kept between calls.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import com.privenex.domain.interactors.CountryInfoInteractor;
import com.privenex.domain.interactors.ExtApi;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.UserPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentLocationViewModel_Factory implements Factory<CurrentLocationViewModel> {
  private final Provider<ExtApi> apiProvider;

  private final Provider<CountryInfoInteractor> countryInfoInteractorProvider;

  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  public CurrentLocationViewModel_Factory(Provider<ExtApi> apiProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.countryInfoInteractorProvider = countryInfoInteractorProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public CurrentLocationViewModel get() {
    // Every call resolves all four providers again and constructs a new view model, so whether
    // dependencies are shared across instances depends on each provider's own scope. The argument
    // order here must match newInstance's parameter order.
    return newInstance(apiProvider.get(), countryInfoInteractorProvider.get(), vpnStateInteractorProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * Static alias for the constructor that takes the providers in the same order. It only stores
   * them, so no dependency is created until get runs.
   */
  public static CurrentLocationViewModel_Factory create(Provider<ExtApi> apiProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    return new CurrentLocationViewModel_Factory(apiProvider, countryInfoInteractorProvider, vpnStateInteractorProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static CurrentLocationViewModel newInstance(ExtApi api,
      CountryInfoInteractor countryInfoInteractor, VpnStateInteractor vpnStateInteractor,
      UserPrefRepository userPreferencesRepository) {
    return new CurrentLocationViewModel(api, countryInfoInteractor, vpnStateInteractor, userPreferencesRepository);
  }
}
