/*
 * Creates PaywallFromAdsViewModel instances from a Navigator provider and an EventTracker
 * provider. Each get call reads both providers, navigator first, and passes the values to the
 * constructor through newInstance. The create overloads accept javax.inject or Dagger providers,
 * and wrap the javax ones.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import com.common.EventTracker;
import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PaywallFromAdsViewModel_Factory implements Factory<PaywallFromAdsViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventTracker> trackerProvider;

  public PaywallFromAdsViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PaywallFromAdsViewModel get() {
    return newInstance(navigatorProvider.get(), trackerProvider.get());
  }

  public static PaywallFromAdsViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    // Wrapping keeps both fields as Dagger Provider, whichever provider type the caller has.
    return new PaywallFromAdsViewModel_Factory(Providers.asDaggerProvider(navigatorProvider),
        Providers.asDaggerProvider(trackerProvider));
  }

  public static PaywallFromAdsViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    return new PaywallFromAdsViewModel_Factory(navigatorProvider, trackerProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, with no providers involved.
   */
  public static PaywallFromAdsViewModel newInstance(Navigator navigator, EventTracker tracker) {
    return new PaywallFromAdsViewModel(navigator, tracker);
  }
}
