/*
 * Holds PaywallFromAdsViewModel's fully qualified name for the KeyModule entry's lazy class key.
 */
package com.dalderex.dalderex.ui.screens.paywall;

public final class PaywallFromAdsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaywallFromAdsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel";
}
