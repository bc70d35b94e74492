/*
 * Builds NavigationViewModel objects for the injector from a Navigator provider and an
 * EventTracker provider. The constructor stores both providers, and every get() queries them again
 * and passes the results to newInstance, so each call yields a new view model. Whether the
 * navigator or tracker objects themselves are shared depends on how those providers are bound.
 */
package com.dalderex.dalderex.ui.screens;

import com.common.EventTracker;
import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventTracker> trackerProvider;

  public NavigationViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NavigationViewModel get() {
    // The navigator is resolved before the tracker, matching newInstance's parameter order; if
    // either provider throws, no view model is built.
    return newInstance(navigatorProvider.get(), trackerProvider.get());
  }

  // Overload for javax.inject providers: each is wrapped with Providers.asDaggerProvider, so both
  // create overloads end up storing the same field types.
  public static NavigationViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    return new NavigationViewModel_Factory(Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static NavigationViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    return new NavigationViewModel_Factory(navigatorProvider, trackerProvider);
  }

  public static NavigationViewModel newInstance(Navigator navigator, EventTracker tracker) {
    return new NavigationViewModel(navigator, tracker);
  }
}
