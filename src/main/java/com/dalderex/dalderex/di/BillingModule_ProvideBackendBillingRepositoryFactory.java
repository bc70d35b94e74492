/*
 * Builds the BackendBillingRepository by passing an ExtApi and an SdkRequester, both pulled from
 * their providers at get() time, into BillingModule.provideBackendBillingRepository. Both are
 * resolved eagerly, unlike the Lazy ExtApi given to the VPN interactor, so obtaining this
 * repository fetches the ExtApi immediately. The module's result passes through a not-null check
 * before it reaches the graph.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.ExtApi;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.BackendBillingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BillingModule_ProvideBackendBillingRepositoryFactory implements Factory<BackendBillingRepository> {
  private final BillingModule module;

  private final Provider<ExtApi> apiProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public BillingModule_ProvideBackendBillingRepositoryFactory(BillingModule module,
      Provider<ExtApi> apiProvider, Provider<SdkRequester> sdkRequesterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public BackendBillingRepository get() {
    // ExtApi is fetched before SdkRequester because arguments evaluate left to right; if the first
    // provider throws, the second is never called.
    return provideBackendBillingRepository(module, apiProvider.get(), sdkRequesterProvider.get());
  }

  public static BillingModule_ProvideBackendBillingRepositoryFactory create(BillingModule module,
      javax.inject.Provider<ExtApi> apiProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    return new BillingModule_ProvideBackendBillingRepositoryFactory(module, Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static BillingModule_ProvideBackendBillingRepositoryFactory create(BillingModule module,
      Provider<ExtApi> apiProvider, Provider<SdkRequester> sdkRequesterProvider) {
    return new BillingModule_ProvideBackendBillingRepositoryFactory(module, apiProvider, sdkRequesterProvider);
  }

  /**
   * Static variant for callers holding ready dependencies; a null from the module raises
   * NullPointerException here.
   */
  public static BackendBillingRepository provideBackendBillingRepository(BillingModule instance,
      ExtApi api, SdkRequester sdkRequester) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackendBillingRepository(api, sdkRequester));
  }
}
