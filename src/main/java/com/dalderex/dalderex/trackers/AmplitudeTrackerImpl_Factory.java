/*
 * Builds AmplitudeTrackerImpl objects for injection: get() pulls an Amplitude and a
 * ScreenFlowConfig from the two stored providers and passes them to newInstance, which calls the
 * constructor. create() only wraps the providers, so nothing is resolved until get() runs.
 */
package com.dalderex.dalderex.trackers;

import com.amplitude.android.Amplitude;
import com.common.ScreenFlowConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmplitudeTrackerImpl_Factory implements Factory<AmplitudeTrackerImpl> {
  private final Provider<Amplitude> amplitudeProvider;

  private final Provider<ScreenFlowConfig> flowConfigProvider;

  public AmplitudeTrackerImpl_Factory(Provider<Amplitude> amplitudeProvider,
      Provider<ScreenFlowConfig> flowConfigProvider) {
    this.amplitudeProvider = amplitudeProvider;
    this.flowConfigProvider = flowConfigProvider;
  }

  @Override
  public AmplitudeTrackerImpl get() {
    // Arguments are evaluated left to right, so the Amplitude provider is asked first on every
    // call. Nothing is cached here, and each call returns a new tracker.
    return newInstance(amplitudeProvider.get(), flowConfigProvider.get());
  }

  public static AmplitudeTrackerImpl_Factory create(Provider<Amplitude> amplitudeProvider,
      Provider<ScreenFlowConfig> flowConfigProvider) {
    return new AmplitudeTrackerImpl_Factory(amplitudeProvider, flowConfigProvider);
  }

  public static AmplitudeTrackerImpl newInstance(Amplitude amplitude, ScreenFlowConfig flowConfig) {
    return new AmplitudeTrackerImpl(amplitude, flowConfig);
  }
}
