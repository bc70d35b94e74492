/*
 * Exposes KeyModule's Boolean map entry for BigsBetBannerViewModel through a shared, stateless
 * factory. Both get and provide delegate to KeyModule.provide, which always returns true.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import dagger.internal.Factory;

public final class BigsBetBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BigsBetBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BigsBetBannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom creates INSTANCE when this nested class first loads, which is the first
   * create call.
   */
  private static final class InstanceHolder {
    static final BigsBetBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BigsBetBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
