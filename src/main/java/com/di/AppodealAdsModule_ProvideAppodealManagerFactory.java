/*
 * Supplies an AppodealManager to Dagger by passing the resolved Context to
 * AppodealAdsModule.provideAppodealManager. On every invocation, get() resolves the context
 * provider and calls the module again. The create overloads accept javax.inject or Dagger
 * providers.
 */
package com.di;

import android.content.Context;

import com.appodeal.AppodealManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppodealAdsModule_ProvideAppodealManagerFactory implements Factory<AppodealManager> {
  private final AppodealAdsModule module;

  private final Provider<Context> contextProvider;

  public AppodealAdsModule_ProvideAppodealManagerFactory(AppodealAdsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppodealManager get() {
    return provideAppodealManager(module, contextProvider.get());
  }

  public static AppodealAdsModule_ProvideAppodealManagerFactory create(AppodealAdsModule module,
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is wrapped so that the field always holds a Dagger provider.
    return new AppodealAdsModule_ProvideAppodealManagerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppodealAdsModule_ProvideAppodealManagerFactory create(AppodealAdsModule module,
      Provider<Context> contextProvider) {
    return new AppodealAdsModule_ProvideAppodealManagerFactory(module, contextProvider);
  }

  public static AppodealManager provideAppodealManager(AppodealAdsModule module, Context context) {
    // A null return from the module becomes a NullPointerException here instead of a null
    // dependency further down the graph.
    return Preconditions.checkNotNullFromProvides(module.provideAppodealManager(context));
  }
}
