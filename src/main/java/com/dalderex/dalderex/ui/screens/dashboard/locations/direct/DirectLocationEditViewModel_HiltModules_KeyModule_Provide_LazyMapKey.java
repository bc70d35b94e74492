/*
 * Holds the key string for the KeyModule entry, with a typed field that keeps
 * DirectLocationEditViewModel referenced.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct;

public final class DirectLocationEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DirectLocationEditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel";
}
