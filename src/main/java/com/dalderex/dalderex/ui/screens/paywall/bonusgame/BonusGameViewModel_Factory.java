/*
 * Builds BonusGameViewModel objects for Dagger from five dependencies: an event tracker, a
 * navigator, a config provider, a Context and the formatter that BonusGameTextFormatter_Factory
 * supplies. The factory only stores providers and resolves nothing until get(), which pulls one
 * value from each provider and hands them to newInstance in the constructor's parameter order.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame;

import android.content.Context;

import com.common.EventTracker;
import com.dalderex.dalderex.domain.ConfigProvider;
import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BonusGameViewModel_Factory implements Factory<BonusGameViewModel> {
  private final Provider<EventTracker> trackerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider;

  public BonusGameViewModel_Factory(Provider<EventTracker> trackerProvider,
      Provider<Navigator> navigatorProvider, Provider<ConfigProvider> configProvider,
      Provider<Context> contextProvider,
      Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider) {
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.bonusGameTextFormatterProvider = bonusGameTextFormatterProvider;
  }

  @Override
  public BonusGameViewModel get() {
    // Each get() queries every provider again, so whether the view model gets shared or new
    // dependencies depends on how those providers are scoped. The argument order must match the
    // BonusGameViewModel constructor exactly.
    return newInstance(trackerProvider.get(), navigatorProvider.get(), configProvider.get(), contextProvider.get(), bonusGameTextFormatterProvider.get());
  }

  public static BonusGameViewModel_Factory create(Provider<EventTracker> trackerProvider,
      Provider<Navigator> navigatorProvider, Provider<ConfigProvider> configProvider,
      Provider<Context> contextProvider,
      Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider) {
    return new BonusGameViewModel_Factory(trackerProvider, navigatorProvider, configProvider, contextProvider, bonusGameTextFormatterProvider);
  }

  /**
   * Accepts standard javax.inject providers and adapts each one through
   * Providers.asDaggerProvider, so callers end up with the same factory as the other overload
   * returns.
   */
  public static BonusGameViewModel_Factory create(
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BonusGameTextFormatter> bonusGameTextFormatterProvider) {
    return new BonusGameViewModel_Factory(Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(bonusGameTextFormatterProvider));
  }

  /**
   * Lets a caller that already holds all five dependencies build the view model directly, with no
   * providers involved.
   */
  public static BonusGameViewModel newInstance(EventTracker tracker, Navigator navigator,
      ConfigProvider configProvider, Context context,
      BonusGameTextFormatter bonusGameTextFormatter) {
    return new BonusGameViewModel(tracker, navigator, configProvider, context, bonusGameTextFormatter);
  }
}
