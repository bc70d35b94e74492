/*
 * Holds BigsBetBannerViewModel's fully qualified name, the string form of its lazy class map key.
 */
package com.dalderex.dalderex.ui.screens.paywall;

public final class BigsBetBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BigsBetBannerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel";
}
