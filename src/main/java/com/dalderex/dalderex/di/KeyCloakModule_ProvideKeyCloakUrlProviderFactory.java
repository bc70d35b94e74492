/*
 * Resolves a DaldeRexKeyCloakUrlProvider and routes it through
 * KeyCloakModule.provideKeyCloakUrlProvider, returning the result as a KeyCloakUrlProvider. It
 * follows the same steps as the decoder factory for this module: the provider is resolved on each
 * get(), then the module method runs, then the null check.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.KeyCloakUrlProvider;
import com.dalderex.dalderex.domain.DaldeRexKeyCloakUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes DaldeRexKeyCloakUrlProvider under the KeyCloakUrlProvider interface through the module,
 * so callers depend only on the interface.
 */
public final class KeyCloakModule_ProvideKeyCloakUrlProviderFactory implements Factory<KeyCloakUrlProvider> {
  private final KeyCloakModule module;

  private final Provider<DaldeRexKeyCloakUrlProvider> implProvider;

  public KeyCloakModule_ProvideKeyCloakUrlProviderFactory(KeyCloakModule module,
      Provider<DaldeRexKeyCloakUrlProvider> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public KeyCloakUrlProvider get() {
    // The implementation is fetched from its provider on each call; whether that yields one shared
    // object depends on the binding behind implProvider.
    return provideKeyCloakUrlProvider(module, implProvider.get());
  }

  public static KeyCloakModule_ProvideKeyCloakUrlProviderFactory create(KeyCloakModule module,
      Provider<DaldeRexKeyCloakUrlProvider> implProvider) {
    return new KeyCloakModule_ProvideKeyCloakUrlProviderFactory(module, implProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static KeyCloakUrlProvider provideKeyCloakUrlProvider(KeyCloakModule instance,
      DaldeRexKeyCloakUrlProvider impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyCloakUrlProvider(impl));
  }
}
