/*
 * Binds EventTracker through TrackerModule.provideTracker, which gets its Context from a provider
 * held since construction. No tracker is cached, so each get() yields whatever the module returns
 * for the freshly obtained Context.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.common.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackerModule_ProvideTrackerFactory implements Factory<EventTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  public TrackerModule_ProvideTrackerFactory(TrackerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventTracker get() {
    return provideTracker(module, contextProvider.get());
  }

  /**
   * Accepts a javax.inject.Provider and converts it with Providers.asDaggerProvider.
   */
  public static TrackerModule_ProvideTrackerFactory create(TrackerModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new TrackerModule_ProvideTrackerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static TrackerModule_ProvideTrackerFactory create(TrackerModule module,
      Provider<Context> contextProvider) {
    return new TrackerModule_ProvideTrackerFactory(module, contextProvider);
  }

  /**
   * The not-null check turns a null tracker into a NullPointerException at provision time.
   */
  public static EventTracker provideTracker(TrackerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(context));
  }
}
