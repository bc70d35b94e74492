/*
 * Pairs DataRequestViewModel's fully qualified name, used as the lazy map key, with a field of
 * that type.
 */
package com.dalderex.dalderex.ui.screens.datarequest;

public final class DataRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DataRequestViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel";
}
