/*
 * Supplies KeyModule's class-name string as a Dagger Factory. Both get() and the static provide()
 * return it only after a non-null check, which throws if the module method returns null.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaywallBannerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the one shared instance is created the first time create() touches this class.
   * JVM class initialization makes that lazy setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
