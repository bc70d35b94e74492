/*
 * Builds FaqViewModel instances from a Resources provider and an EventTracker provider. get asks
 * both providers on each call and hands the values to newInstance, which calls the constructor.
 * The javax.inject create overload wraps both providers with Providers.asDaggerProvider, while the
 * other overload stores them unchanged.
 */
package com.dalderex.dalderex.ui.screens.faq;

import android.content.res.Resources;

import com.common.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<EventTracker> trackerProvider;

  public FaqViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<EventTracker> trackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FaqViewModel get() {
    // Resources comes before the tracker here, matching the order of newInstance and the
    // constructor.
    return newInstance(resourcesProvider.get(), trackerProvider.get());
  }

  public static FaqViewModel_Factory create(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    return new FaqViewModel_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static FaqViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<EventTracker> trackerProvider) {
    return new FaqViewModel_Factory(resourcesProvider, trackerProvider);
  }

  public static FaqViewModel newInstance(Resources resources, EventTracker tracker) {
    return new FaqViewModel(resources, tracker);
  }
}
