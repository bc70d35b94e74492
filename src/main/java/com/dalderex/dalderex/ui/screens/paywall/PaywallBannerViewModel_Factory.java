/*
 * Builds a PaywallBannerViewModel for Dagger. Each get() asks the stored Navigator provider for a
 * value and passes it to newInstance, so every call returns a new view model.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallBannerViewModel_Factory implements Factory<PaywallBannerViewModel> {
  private final Provider<Navigator> navigatorProvider;

  public PaywallBannerViewModel_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PaywallBannerViewModel get() {
    return newInstance(navigatorProvider.get());
  }

  /**
   * This static entry point only wraps the provider. Nothing is resolved until get() runs.
   */
  public static PaywallBannerViewModel_Factory create(Provider<Navigator> navigatorProvider) {
    return new PaywallBannerViewModel_Factory(navigatorProvider);
  }

  public static PaywallBannerViewModel newInstance(Navigator navigator) {
    return new PaywallBannerViewModel(navigator);
  }
}
