/*
 * Provides a default error message String computed by DataModule.provideDefaultErrorMessage from a
 * Context, which is fetched from contextProvider at each get(), so the String is produced again on
 * every request rather than fixed when the factory is built.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This, the server action factory and the CAS id factory all produce String, so Dagger must tell
 * these bindings apart by qualifier annotations; the type alone would be a duplicate binding.
 */
public final class DataModule_ProvideDefaultErrorMessageFactory implements Factory<String> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideDefaultErrorMessageFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideDefaultErrorMessage(module, contextProvider.get());
  }

  public static DataModule_ProvideDefaultErrorMessageFactory create(DataModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new DataModule_ProvideDefaultErrorMessageFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static DataModule_ProvideDefaultErrorMessageFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideDefaultErrorMessageFactory(module, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException here instead of injecting a null message.
   */
  public static String provideDefaultErrorMessage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultErrorMessage(context));
  }
}
