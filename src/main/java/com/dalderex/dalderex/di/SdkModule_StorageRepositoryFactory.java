/*
 * Adapts SdkModule.storageRepository to the Factory interface. A Context comes in through the held
 * provider, and the module turns it into the repository.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.dorrotra.sdk.repo.StorageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies StorageRepository, the same type SdkModule_ProvSdkLorveNixRequesterFactory takes. Each
 * get() calls storageRepository with a freshly resolved Context.
 */
public final class SdkModule_StorageRepositoryFactory implements Factory<StorageRepository> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  public SdkModule_StorageRepositoryFactory(SdkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageRepository get() {
    // The Context is resolved before the module call, so a failing contextProvider stops the
    // request before the module runs.
    return storageRepository(module, contextProvider.get());
  }

  /**
   * This is the javax.inject variant. Providers.asDaggerProvider adapts the argument so only a
   * dagger.internal.Provider is ever stored.
   */
  public static SdkModule_StorageRepositoryFactory create(SdkModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new SdkModule_StorageRepositoryFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static SdkModule_StorageRepositoryFactory create(SdkModule module,
      Provider<Context> contextProvider) {
    return new SdkModule_StorageRepositoryFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance. A null return from the module becomes a
   * NullPointerException.
   */
  public static StorageRepository storageRepository(SdkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.storageRepository(context));
  }
}
