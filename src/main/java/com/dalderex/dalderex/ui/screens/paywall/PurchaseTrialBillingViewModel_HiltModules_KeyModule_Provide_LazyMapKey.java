/*
 * Holds PurchaseTrialBillingViewModel's fully qualified name for the KeyModule entry's lazy class
 * map key.
 */
package com.dalderex.dalderex.ui.screens.paywall;

public final class PurchaseTrialBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PurchaseTrialBillingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel";
}
