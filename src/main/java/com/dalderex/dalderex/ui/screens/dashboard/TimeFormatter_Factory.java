/*
 * Builds TimeFormatter objects for Dagger from a Context supplier. Each get calls the supplier
 * once and passes the Context to the TimeFormatter constructor through newInstance, so every call
 * gives a new formatter. The create overloads accept either javax.inject or Dagger suppliers,
 * wrapping the former with Providers.asDaggerProvider.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TimeFormatter_Factory implements Factory<TimeFormatter> {
  private final Provider<Context> contextProvider;

  public TimeFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeFormatter get() {
    return newInstance(contextProvider.get());
  }

  public static TimeFormatter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new TimeFormatter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static TimeFormatter_Factory create(Provider<Context> contextProvider) {
    return new TimeFormatter_Factory(contextProvider);
  }

  public static TimeFormatter newInstance(Context context) {
    return new TimeFormatter(context);
  }
}
