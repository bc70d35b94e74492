/*
 * Provides a ProviderStorageRepository by passing a Context to
 * SdkModule.provideProviderStorageRepository; the Context is resolved from the held provider at
 * request time. The factory holds no state beyond the module and that provider, so no instance is
 * reused between get() calls.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.dorrotra.sdk.repo.ProviderStorageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SdkModule_ProvideProviderStorageRepositoryFactory implements Factory<ProviderStorageRepository> {
  private final SdkModule module;

  /**
   * Read on every get(), so a provider that yields different Contexts yields repositories built on
   * different Contexts.
   */
  private final Provider<Context> contextProvider;

  public SdkModule_ProvideProviderStorageRepositoryFactory(SdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProviderStorageRepository get() {
    return provideProviderStorageRepository(module, contextProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider so the same constructor serves both provider kinds.
   */
  public static SdkModule_ProvideProviderStorageRepositoryFactory create(SdkModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new SdkModule_ProvideProviderStorageRepositoryFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static SdkModule_ProvideProviderStorageRepositoryFactory create(SdkModule module,
      Provider<Context> contextProvider) {
    return new SdkModule_ProvideProviderStorageRepositoryFactory(module, contextProvider);
  }

  /**
   * Fails with a NullPointerException if the module returns a null repository, so consumers never
   * see null.
   */
  public static ProviderStorageRepository provideProviderStorageRepository(SdkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideProviderStorageRepository(context));
  }
}
