/*
 * Key string for the KeyModule entry, matching the BindsModule one; both must track
 * PlansViewModel's full class name.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

public final class PlansViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlansViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel";
}
