/*
 * Supplies ConfigProvider objects to Dagger by reading a Context from the stored provider whenever
 * get is called and handing it to newInstance, the one place that runs the constructor.
 */
package com.dalderex.dalderex.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConfigProvider_Factory implements Factory<ConfigProvider> {
  private final Provider<Context> contextProvider;

  public ConfigProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for javax.inject providers; the argument is adapted to Dagger's own Provider type
   * before it is stored.
   */
  public static ConfigProvider_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ConfigProvider_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ConfigProvider_Factory create(Provider<Context> contextProvider) {
    return new ConfigProvider_Factory(contextProvider);
  }

  public static ConfigProvider newInstance(Context context) {
    return new ConfigProvider(context);
  }
}
