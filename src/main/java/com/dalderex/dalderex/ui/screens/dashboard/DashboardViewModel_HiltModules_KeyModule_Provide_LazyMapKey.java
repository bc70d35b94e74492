/*
 * Gives KeyModule's entry the same string key, and the typed field keeps DashboardViewModel
 * referenced when code is shrunk.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel";

  /*package*/ @SuppressWarnings({"rawtypes", "unused"})
  static DashboardViewModel keepFieldType;
}
