/*
 * Supplies a LicencesRepository by resolving an SdkRequester, passing it to
 * LicencesModule.provideLicencesRepository, and null-checking the result. The SdkRequester is
 * looked up on each get(), not at construction.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.LicencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LicencesModule_ProvideLicencesRepositoryFactory implements Factory<LicencesRepository> {
  private final LicencesModule module;

  /**
   * The only upstream dependency; it is the same SdkRequester type that the auth and logout
   * factories in DataModule consume.
   */
  private final Provider<SdkRequester> sdkRequesterProvider;

  public LicencesModule_ProvideLicencesRepositoryFactory(LicencesModule module,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.module = module;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public LicencesRepository get() {
    return provideLicencesRepository(module, sdkRequesterProvider.get());
  }

  public static LicencesModule_ProvideLicencesRepositoryFactory create(LicencesModule module,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider before storing it.
    return new LicencesModule_ProvideLicencesRepositoryFactory(module, Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static LicencesModule_ProvideLicencesRepositoryFactory create(LicencesModule module,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new LicencesModule_ProvideLicencesRepositoryFactory(module, sdkRequesterProvider);
  }

  public static LicencesRepository provideLicencesRepository(LicencesModule instance,
      SdkRequester sdkRequester) {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLicencesRepository(sdkRequester));
  }
}
