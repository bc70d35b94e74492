/*
 * Turns SdkModule.api into a Factory for ExtApi. Each get() resolves the current Context from
 * contextProvider and passes it to the module, so the module is called again on every request
 * unless a caller caches the factory's output.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.privenex.domain.interactors.ExtApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SdkModule_ApiFactory implements Factory<ExtApi> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  public SdkModule_ApiFactory(SdkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExtApi get() {
    return api(module, contextProvider.get());
  }

  public static SdkModule_ApiFactory create(SdkModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new SdkModule_ApiFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static SdkModule_ApiFactory create(SdkModule module, Provider<Context> contextProvider) {
    return new SdkModule_ApiFactory(module, contextProvider);
  }

  /**
   * Rejects a null ExtApi from the module with a NullPointerException before it is returned.
   */
  public static ExtApi api(SdkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.api(context));
  }
}
