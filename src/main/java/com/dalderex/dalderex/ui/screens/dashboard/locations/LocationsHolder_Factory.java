/*
 * Supplies LocationsHolder instances to Dagger from an SdkRequester provider and a
 * LocationsFactory provider. get resolves both providers in constructor order and hands them to
 * newInstance, the single place where the constructor is called.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations;

import com.dalderex.dalderex.domain.SdkRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationsHolder_Factory implements Factory<LocationsHolder> {
  private final Provider<SdkRequester> sdkRequesterProvider;

  private final Provider<LocationsFactory> locationsFactoryProvider;

  public LocationsHolder_Factory(Provider<SdkRequester> sdkRequesterProvider,
      Provider<LocationsFactory> locationsFactoryProvider) {
    this.sdkRequesterProvider = sdkRequesterProvider;
    this.locationsFactoryProvider = locationsFactoryProvider;
  }

  @Override
  public LocationsHolder get() {
    // Each call builds a fresh LocationsHolder, so any sharing of one holder between consumers has
    // to come from whatever wraps this factory.
    return newInstance(sdkRequesterProvider.get(), locationsFactoryProvider.get());
  }

  public static LocationsHolder_Factory create(
      javax.inject.Provider<SdkRequester> sdkRequesterProvider,
      javax.inject.Provider<LocationsFactory> locationsFactoryProvider) {
    // This overload only adapts its two arguments and then delegates to the same constructor as
    // the other create.
    return new LocationsHolder_Factory(Providers.asDaggerProvider(sdkRequesterProvider), Providers.asDaggerProvider(locationsFactoryProvider));
  }

  public static LocationsHolder_Factory create(Provider<SdkRequester> sdkRequesterProvider,
      Provider<LocationsFactory> locationsFactoryProvider) {
    return new LocationsHolder_Factory(sdkRequesterProvider, locationsFactoryProvider);
  }

  public static LocationsHolder newInstance(SdkRequester sdkRequester,
      LocationsFactory locationsFactory) {
    return new LocationsHolder(sdkRequester, locationsFactory);
  }
}
