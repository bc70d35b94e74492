/*
 * Key string for the BindsModule entry; it must equal PlansViewModel's full class name to match
 * @LazyClassKey.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

public final class PlansViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlansViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel";
}
