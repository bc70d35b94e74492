/*
 * Builds DeviceIdProvider objects for Dagger's object graph: get() pulls a Context from the stored
 * provider and passes it to newInstance, so each call yields a new DeviceIdProvider rather than a
 * shared one.
 */
package com.dalderex.dalderex.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeviceIdProvider_Factory implements Factory<DeviceIdProvider> {
  private final Provider<Context> ctxProvider;

  public DeviceIdProvider_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DeviceIdProvider get() {
    return newInstance(ctxProvider.get());
  }

  /**
   * Wraps a javax.inject provider in Dagger's own Provider type before storing it, so both create
   * overloads fill the same field type.
   */
  public static DeviceIdProvider_Factory create(javax.inject.Provider<Context> ctxProvider) {
    return new DeviceIdProvider_Factory(Providers.asDaggerProvider(ctxProvider));
  }

  public static DeviceIdProvider_Factory create(Provider<Context> ctxProvider) {
    return new DeviceIdProvider_Factory(ctxProvider);
  }

  public static DeviceIdProvider newInstance(Context ctx) {
    return new DeviceIdProvider(ctx);
  }
}
