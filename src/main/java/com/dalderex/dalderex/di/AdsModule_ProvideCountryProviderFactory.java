/*
 * Supplies a CountryProvider from AdsModule.provideCountryProvider, which takes no injected
 * inputs; every get() calls the module again and null-checks the result, so any reuse of one
 * CountryProvider is up to the module.
 */
package com.dalderex.dalderex.di;

import com.common.CountryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsModule_ProvideCountryProviderFactory implements Factory<CountryProvider> {
  private final AdsModule module;

  public AdsModule_ProvideCountryProviderFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public CountryProvider get() {
    return provideCountryProvider(module);
  }

  public static AdsModule_ProvideCountryProviderFactory create(AdsModule module) {
    return new AdsModule_ProvideCountryProviderFactory(module);
  }

  public static CountryProvider provideCountryProvider(AdsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryProvider());
  }
}
