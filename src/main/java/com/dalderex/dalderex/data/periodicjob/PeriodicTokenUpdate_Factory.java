/*
 * Creates PeriodicTokenUpdate objects on demand for Dagger, resolving the Context through
 * contextProvider at each get() call instead of at construction, so the factory itself can exist
 * before any Context is requested.
 */
package com.dalderex.dalderex.data.periodicjob;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PeriodicTokenUpdate_Factory implements Factory<PeriodicTokenUpdate> {
  private final Provider<Context> contextProvider;

  public PeriodicTokenUpdate_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PeriodicTokenUpdate get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for plain javax.inject providers; the wrapper lets both creation paths store the same
   * Dagger Provider type.
   */
  public static PeriodicTokenUpdate_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new PeriodicTokenUpdate_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PeriodicTokenUpdate_Factory create(Provider<Context> contextProvider) {
    return new PeriodicTokenUpdate_Factory(contextProvider);
  }

  public static PeriodicTokenUpdate newInstance(Context context) {
    return new PeriodicTokenUpdate(context);
  }
}
