/*
 * Supplies AuthInteractor instances to Dagger, each built from whatever ExtApi the held provider
 * returns at that moment.
 */
package com.privenex.domain.interactors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<ExtApi> apiProvider;

  public AuthInteractor_Factory(Provider<ExtApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthInteractor get() {
    // Nothing is cached here: each get() asks apiProvider again and constructs a fresh
    // AuthInteractor.
    return newInstance(apiProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's provider type.
   */
  public static AuthInteractor_Factory create(javax.inject.Provider<ExtApi> apiProvider) {
    return new AuthInteractor_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static AuthInteractor_Factory create(Provider<ExtApi> apiProvider) {
    return new AuthInteractor_Factory(apiProvider);
  }

  public static AuthInteractor newInstance(ExtApi api) {
    return new AuthInteractor(api);
  }
}
