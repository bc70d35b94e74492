/*
 * Supplies LocationsViewModel to Dagger from six providers: ExtApi, CountryInfoInteractor,
 * UserPrefRepository, VpnStateInteractor, ProtocolChecker and EventTracker. The providers are
 * captured once at construction, either directly or through create. Each get call resolves them in
 * parameter order and delegates to newInstance, which runs the view model constructor. The stored
 * providers are the only state kept between calls.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import com.privenex.domain.interactors.CountryInfoInteractor;
import com.privenex.domain.interactors.ExtApi;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.trackers.EventTracker;
import com.dalderex.dalderex.ui.screens.protocol.ProtocolChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationsViewModel_Factory implements Factory<LocationsViewModel> {
  private final Provider<ExtApi> apiProvider;

  private final Provider<CountryInfoInteractor> countryInfoInteractorProvider;

  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<ProtocolChecker> protocolCheckerProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Unlike CurrentLocationViewModel_Factory, the UserPrefRepository provider comes before the
   * VpnStateInteractor provider here. Callers that build both factories must not reuse one
   * argument order for the other.
   */
  public LocationsViewModel_Factory(Provider<ExtApi> apiProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<ProtocolChecker> protocolCheckerProvider, Provider<EventTracker> trackerProvider) {
    this.apiProvider = apiProvider;
    this.countryInfoInteractorProvider = countryInfoInteractorProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.protocolCheckerProvider = protocolCheckerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LocationsViewModel get() {
    // Each call resolves all six providers and constructs a new LocationsViewModel, so nothing is
    // cached by this factory. Reordering these arguments without changing newInstance would pass
    // values to the wrong parameters.
    return newInstance(apiProvider.get(), countryInfoInteractorProvider.get(), userPreferencesRepositoryProvider.get(), vpnStateInteractorProvider.get(), protocolCheckerProvider.get(), trackerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and only stores them, so no
   * dependency is resolved until get runs.
   */
  public static LocationsViewModel_Factory create(Provider<ExtApi> apiProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<ProtocolChecker> protocolCheckerProvider, Provider<EventTracker> trackerProvider) {
    return new LocationsViewModel_Factory(apiProvider, countryInfoInteractorProvider, userPreferencesRepositoryProvider, vpnStateInteractorProvider, protocolCheckerProvider, trackerProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies, skipping the providers entirely.
   */
  public static LocationsViewModel newInstance(ExtApi api,
      CountryInfoInteractor countryInfoInteractor,
      UserPrefRepository userPreferencesRepository, VpnStateInteractor vpnStateInteractor,
      ProtocolChecker protocolChecker, EventTracker tracker) {
    return new LocationsViewModel(api, countryInfoInteractor, userPreferencesRepository, vpnStateInteractor, protocolChecker, tracker);
  }
}
