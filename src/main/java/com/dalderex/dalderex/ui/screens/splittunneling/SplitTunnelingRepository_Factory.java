/*
 * Supplies SplitTunnelingRepository instances to the Dagger graph from a single Context provider,
 * which is read only when get() is called and then passed through newInstance.
 */
package com.dalderex.dalderex.ui.screens.splittunneling;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplitTunnelingRepository_Factory implements Factory<SplitTunnelingRepository> {
  private final Provider<Context> contextProvider;

  public SplitTunnelingRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SplitTunnelingRepository get() {
    // The context is fetched again on every call and a fresh repository is built each time, so
    // this factory by itself never reuses a repository.
    return newInstance(contextProvider.get());
  }

  public static SplitTunnelingRepository_Factory create(javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider so the stored field has the Dagger Provider type.
    return new SplitTunnelingRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static SplitTunnelingRepository_Factory create(Provider<Context> contextProvider) {
    return new SplitTunnelingRepository_Factory(contextProvider);
  }

  public static SplitTunnelingRepository newInstance(Context context) {
    return new SplitTunnelingRepository(context);
  }
}
