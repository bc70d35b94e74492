/*
 * Creates BigsBetBannerViewModel instances from three providers: Navigator, ConfigProvider and
 * EventTracker. Each get call asks every provider for a value, in that order, and passes all three
 * to the constructor through newInstance. Whether those objects are shared or new on each call is
 * up to the providers themselves. The two create overloads accept either javax.inject or Dagger
 * providers, and wrap the javax ones, so the fields always hold Dagger providers.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import com.common.EventTracker;
import com.dalderex.dalderex.domain.ConfigProvider;
import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BigsBetBannerViewModel_Factory implements Factory<BigsBetBannerViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<EventTracker> trackerProvider;

  public BigsBetBannerViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<ConfigProvider> configProvider, Provider<EventTracker> trackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BigsBetBannerViewModel get() {
    return newInstance(navigatorProvider.get(), configProvider.get(), trackerProvider.get());
  }

  public static BigsBetBannerViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    // Each javax.inject provider is wrapped separately, keeping the navigator, config and tracker
    // argument order.
    return new BigsBetBannerViewModel_Factory(Providers.asDaggerProvider(navigatorProvider),
        Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static BigsBetBannerViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<ConfigProvider> configProvider, Provider<EventTracker> trackerProvider) {
    return new BigsBetBannerViewModel_Factory(navigatorProvider, configProvider, trackerProvider);
  }

  /**
   * This path skips the providers, so callers that already hold the three dependencies can build
   * the view model directly.
   */
  public static BigsBetBannerViewModel newInstance(Navigator navigator, ConfigProvider configProvider,
      EventTracker tracker) {
    return new BigsBetBannerViewModel(navigator, configProvider, tracker);
  }
}
