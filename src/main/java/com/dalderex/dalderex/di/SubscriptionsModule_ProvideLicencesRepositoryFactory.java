/*
 * Produces a SubscriptionsRepository by giving an SdkRequester to
 * SubscriptionsModule.provideLicencesRepository. The requester is resolved from its provider each
 * time get() runs, and the module alone decides how the repository is built from it.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SubscriptionsModule_ProvideLicencesRepositoryFactory implements Factory<SubscriptionsRepository> {
  private final SubscriptionsModule module;

  /**
   * The only input dependency. It is resolved eagerly inside get(), not at construction.
   */
  private final Provider<SdkRequester> sdkRequesterProvider;

  public SubscriptionsModule_ProvideLicencesRepositoryFactory(SubscriptionsModule module,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.module = module;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    return provideLicencesRepository(module, sdkRequesterProvider.get());
  }

  /**
   * Overload for javax.inject providers, wrapped so the field keeps the dagger.internal.Provider
   * type.
   */
  public static SubscriptionsModule_ProvideLicencesRepositoryFactory create(
      SubscriptionsModule module, javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    return new SubscriptionsModule_ProvideLicencesRepositoryFactory(module, Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static SubscriptionsModule_ProvideLicencesRepositoryFactory create(
      SubscriptionsModule module, Provider<SdkRequester> sdkRequesterProvider) {
    return new SubscriptionsModule_ProvideLicencesRepositoryFactory(module, sdkRequesterProvider);
  }

  /**
   * Shared by get() and any direct caller. A null repository from the module triggers a
   * NullPointerException.
   */
  public static SubscriptionsRepository provideLicencesRepository(SubscriptionsModule instance,
      SdkRequester sdkRequester) {
    return Preconditions.checkNotNullFromProvides(instance.provideLicencesRepository(sdkRequester));
  }
}
