/*
 * Supplies GAReferrerKeeper by passing an Android Context and an EventTracker into
 * GAReferrerKeeperModule.provideGAKeeper and rejecting a null return. Both dependencies are
 * resolved from their providers on every get().
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.common.EventTracker;
import com.dalderex.dalderex.trackers.GAReferrerKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GAReferrerKeeperModule_ProvideGAKeeperFactory implements Factory<GAReferrerKeeper> {
  private final GAReferrerKeeperModule module;
  private final Provider<Context> contextProvider;
  /**
   * Typed as com.common.EventTracker, which is not the same class as the trackers EventTracker
   * taken by VpnConnectionManager, so the two need separate bindings.
   */
  private final Provider<EventTracker> trackerProvider;

  public GAReferrerKeeperModule_ProvideGAKeeperFactory(GAReferrerKeeperModule module,
      Provider<Context> contextProvider, Provider<EventTracker> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GAReferrerKeeper get() {
    // Context is resolved before the tracker, matching the module method's parameter order.
    return provideGAKeeper(module, contextProvider.get(), trackerProvider.get());
  }

  public static GAReferrerKeeperModule_ProvideGAKeeperFactory create(GAReferrerKeeperModule module,
      Provider<Context> contextProvider, Provider<EventTracker> trackerProvider) {
    return new GAReferrerKeeperModule_ProvideGAKeeperFactory(module, contextProvider, trackerProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static GAReferrerKeeper provideGAKeeper(GAReferrerKeeperModule instance, Context context,
      EventTracker tracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideGAKeeper(context, tracker));
  }
}
