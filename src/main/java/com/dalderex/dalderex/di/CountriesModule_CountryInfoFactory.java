/*
 * Yields a CountryInfoInteractor by passing the Context from ctxProvider to
 * CountriesModule.countryInfo on every get(), then rejecting a null result. Because the Context is
 * fetched per call and not stored, the factory keeps only the provider, never a Context field.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.privenex.domain.interactors.CountryInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CountriesModule_CountryInfoFactory implements Factory<CountryInfoInteractor> {
  private final CountriesModule module;

  private final Provider<Context> ctxProvider;

  public CountriesModule_CountryInfoFactory(CountriesModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public CountryInfoInteractor get() {
    return countryInfo(module, ctxProvider.get());
  }

  public static CountriesModule_CountryInfoFactory create(CountriesModule module,
      javax.inject.Provider<Context> ctxProvider) {
    return new CountriesModule_CountryInfoFactory(module, Providers.asDaggerProvider(ctxProvider));
  }

  public static CountriesModule_CountryInfoFactory create(CountriesModule module,
      Provider<Context> ctxProvider) {
    return new CountriesModule_CountryInfoFactory(module, ctxProvider);
  }

  /**
   * Static helper for direct calls with a known Context; throws NullPointerException when the
   * module returns null.
   */
  public static CountryInfoInteractor countryInfo(CountriesModule instance, Context ctx) {
    return Preconditions.checkNotNullFromProvides(instance.countryInfo(ctx));
  }
}
