/*
 * Exposes a LocationsFactoryImpl under the LocationsFactory interface. get() obtains the
 * implementation from implProvider, hands it to DataModule.provideLocationFactoryImpl, and returns
 * the non-null result as the interface type.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactory;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideLocationFactoryImplFactory implements Factory<LocationsFactory> {
  private final DataModule module;

  /**
   * Source of the concrete implementation, asked once per get(); whether callers share one
   * instance depends on how this provider is scoped.
   */
  private final Provider<LocationsFactoryImpl> implProvider;

  public DataModule_ProvideLocationFactoryImplFactory(DataModule module,
      Provider<LocationsFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LocationsFactory get() {
    return provideLocationFactoryImpl(module, implProvider.get());
  }

  public static DataModule_ProvideLocationFactoryImplFactory create(DataModule module,
      javax.inject.Provider<LocationsFactoryImpl> implProvider) {
    return new DataModule_ProvideLocationFactoryImplFactory(module, Providers.asDaggerProvider(implProvider));
  }

  /**
   * Java picks this overload over the javax one when the argument is already a Dagger Provider,
   * because that type is the more specific one.
   */
  public static DataModule_ProvideLocationFactoryImplFactory create(DataModule module,
      Provider<LocationsFactoryImpl> implProvider) {
    return new DataModule_ProvideLocationFactoryImplFactory(module, implProvider);
  }

  public static LocationsFactory provideLocationFactoryImpl(DataModule instance,
      LocationsFactoryImpl impl) {
    // Rejects a null return with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationFactoryImpl(impl));
  }
}
