/*
 * Connects SdkModule.provSdkLorveNixRequester to the injection graph as a Factory. Four providers
 * are held from construction. get() resolves storage and context eagerly but wraps the config
 * provider, so the module decides when, or whether, the AidlWireConfig is resolved.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.dalderex.dalderex.domain.SdkLorveNixRequester;
import com.dorrotra.sdk.aidl.base.AidlWireConfig;
import com.dorrotra.sdk.repo.StorageRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds SdkLorveNixRequester from an AidlWireConfig, a StorageRepository and a Context. Only the
 * config is passed lazily; the other two are resolved at once.
 */
public final class SdkModule_ProvSdkLorveNixRequesterFactory implements Factory<SdkLorveNixRequester> {
  private final SdkModule module;

  /**
   * Kept as a Provider rather than a value because get() wraps it in a Lazy on every call.
   */
  private final Provider<AidlWireConfig> aidlWireConfigProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SdkModule_ProvSdkLorveNixRequesterFactory(SdkModule module,
      Provider<AidlWireConfig> aidlWireConfigProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.aidlWireConfigProvider = aidlWireConfigProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SdkLorveNixRequester get() {
    // DoubleCheck.lazy memoizes its first get(), but a new Lazy is made on each call here. Two
    // requesters built by this factory therefore do not share one resolved config through it; any
    // sharing depends on aidlWireConfigProvider itself.
    return provSdkLorveNixRequester(module, DoubleCheck.lazy(aidlWireConfigProvider), storageRepositoryProvider.get(), contextProvider.get());
  }

  public static SdkModule_ProvSdkLorveNixRequesterFactory create(SdkModule module,
      javax.inject.Provider<AidlWireConfig> aidlWireConfigProvider,
      javax.inject.Provider<StorageRepository> storageRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Each javax.inject.Provider is adapted separately, and the argument order must match the
    // constructor's order of config, storage, then context.
    return new SdkModule_ProvSdkLorveNixRequesterFactory(module, Providers.asDaggerProvider(aidlWireConfigProvider), Providers.asDaggerProvider(storageRepositoryProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static SdkModule_ProvSdkLorveNixRequesterFactory create(SdkModule module,
      Provider<AidlWireConfig> aidlWireConfigProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SdkModule_ProvSdkLorveNixRequesterFactory(module, aidlWireConfigProvider, storageRepositoryProvider, contextProvider);
  }

  /**
   * A null requester from the module raises a NullPointerException here.
   */
  public static SdkLorveNixRequester provSdkLorveNixRequester(SdkModule instance,
      Lazy<AidlWireConfig> aidlWireConfig, StorageRepository storageRepository, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provSdkLorveNixRequester(aidlWireConfig, storageRepository, context));
  }
}
