/*
 * Builds an AmplitudeTracker by resolving a Context and a ScreenFlowConfig and passing both to
 * TrackerModule.provideAmplitudeTracker. Nothing is resolved when the factory is constructed. Each
 * get() fetches both dependencies again, context first, and a null tracker from the module becomes
 * a NullPointerException.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.common.ScreenFlowConfig;
import com.dalderex.dalderex.trackers.AmplitudeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TrackerModule_ProvideAmplitudeTrackerFactory implements Factory<AmplitudeTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  public TrackerModule_ProvideAmplitudeTrackerFactory(TrackerModule module,
      Provider<Context> contextProvider, Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
  }

  /**
   * The providers are called in argument order, so if the Context provider throws, the
   * ScreenFlowConfig provider is never called and no tracker is built.
   */
  @Override
  public AmplitudeTracker get() {
    return provideAmplitudeTracker(module, contextProvider.get(), screenFlowConfigProvider.get());
  }

  public static TrackerModule_ProvideAmplitudeTrackerFactory create(TrackerModule module,
      Provider<Context> contextProvider, Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    return new TrackerModule_ProvideAmplitudeTrackerFactory(module, contextProvider, screenFlowConfigProvider);
  }

  /**
   * This is the static form for callers holding ready instances; it keeps the same null check on
   * the module's result.
   */
  public static AmplitudeTracker provideAmplitudeTracker(TrackerModule instance, Context context,
      ScreenFlowConfig screenFlowConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideAmplitudeTracker(context, screenFlowConfig));
  }
}
