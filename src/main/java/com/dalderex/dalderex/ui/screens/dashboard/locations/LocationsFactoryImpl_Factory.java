/*
 * Builds LocationsFactoryImpl objects for Dagger by taking a Resources and a CountryInfoInteractor
 * from two providers and passing them to the constructor. Each get call asks both providers again,
 * so whether those dependencies are shared depends on how their providers behave.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations;

import android.content.res.Resources;

import com.privenex.domain.interactors.CountryInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationsFactoryImpl_Factory implements Factory<LocationsFactoryImpl> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<CountryInfoInteractor> countryInfoInteractorProvider;

  public LocationsFactoryImpl_Factory(Provider<Resources> resourcesProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider) {
    this.resourcesProvider = resourcesProvider;
    this.countryInfoInteractorProvider = countryInfoInteractorProvider;
  }

  @Override
  public LocationsFactoryImpl get() {
    // Resources is fetched before the interactor, matching the constructor's parameter order, and
    // a new LocationsFactoryImpl is built on every call.
    return newInstance(resourcesProvider.get(), countryInfoInteractorProvider.get());
  }

  public static LocationsFactoryImpl_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<CountryInfoInteractor> countryInfoInteractorProvider) {
    // Wraps the javax.inject providers with Providers.asDaggerProvider so both create overloads
    // end up storing the same dagger Provider type.
    return new LocationsFactoryImpl_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(countryInfoInteractorProvider));
  }

  public static LocationsFactoryImpl_Factory create(Provider<Resources> resourcesProvider,
      Provider<CountryInfoInteractor> countryInfoInteractorProvider) {
    return new LocationsFactoryImpl_Factory(resourcesProvider, countryInfoInteractorProvider);
  }

  public static LocationsFactoryImpl newInstance(Resources resources,
      CountryInfoInteractor countryInfoInteractor) {
    return new LocationsFactoryImpl(resources, countryInfoInteractor);
  }
}
