/*
 * Assembles a LocationsViewModel from six dependencies: the locations factory, the user preference
 * and direct-location repositories, the locations holder, the navigator and the event tracker. The
 * constructor only stores six providers, and nothing is resolved until get runs. get then asks
 * each provider in turn and passes the results to newInstance. Both this factory and
 * LocationsHolder_Factory request a LocationsFactory, so the view model and its holder see one
 * shared instance only when the LocationsFactory provider returns the same object each time.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations;

import com.common.EventTracker;
import com.privenex.domain.repo.DirectLocationsRepository;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationsViewModel_Factory implements Factory<LocationsViewModel> {
  private final Provider<LocationsFactory> locationsFactoryProvider;

  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  private final Provider<DirectLocationsRepository> directLocationsRepositoryProvider;

  private final Provider<LocationsHolder> locationsHolderProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventTracker> trackerProvider;

  public LocationsViewModel_Factory(Provider<LocationsFactory> locationsFactoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      Provider<LocationsHolder> locationsHolderProvider, Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    this.locationsFactoryProvider = locationsFactoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.directLocationsRepositoryProvider = directLocationsRepositoryProvider;
    this.locationsHolderProvider = locationsHolderProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LocationsViewModel get() {
    // Providers are queried in the same order as the LocationsViewModel constructor parameters.
    // Reordering these calls changes which dependency is obtained first, and any provider call
    // here may create its object on the spot.
    return newInstance(locationsFactoryProvider.get(), userPreferencesRepositoryProvider.get(), directLocationsRepositoryProvider.get(), locationsHolderProvider.get(), navigatorProvider.get(), trackerProvider.get());
  }

  public static LocationsViewModel_Factory create(
      javax.inject.Provider<LocationsFactory> locationsFactoryProvider,
      javax.inject.Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      javax.inject.Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      javax.inject.Provider<LocationsHolder> locationsHolderProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    // Each of the six javax.inject providers is adapted with Providers.asDaggerProvider before the
    // constructor runs, so the result behaves the same as one built through the other overload.
    return new LocationsViewModel_Factory(Providers.asDaggerProvider(locationsFactoryProvider), Providers.asDaggerProvider(userPreferencesRepositoryProvider), Providers.asDaggerProvider(directLocationsRepositoryProvider), Providers.asDaggerProvider(locationsHolderProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static LocationsViewModel_Factory create(
      Provider<LocationsFactory> locationsFactoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      Provider<LocationsHolder> locationsHolderProvider, Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    return new LocationsViewModel_Factory(locationsFactoryProvider, userPreferencesRepositoryProvider, directLocationsRepositoryProvider, locationsHolderProvider, navigatorProvider, trackerProvider);
  }

  /**
   * Lets callers build the view model directly from dependencies they already hold, and get relies
   * on it so the constructor call lives in one spot.
   */
  public static LocationsViewModel newInstance(LocationsFactory locationsFactory,
      UserPrefRepository userPreferencesRepository,
      DirectLocationsRepository directLocationsRepository, LocationsHolder locationsHolder,
      Navigator navigator, EventTracker tracker) {
    return new LocationsViewModel(locationsFactory, userPreferencesRepository, directLocationsRepository, locationsHolder, navigator, tracker);
  }
}
