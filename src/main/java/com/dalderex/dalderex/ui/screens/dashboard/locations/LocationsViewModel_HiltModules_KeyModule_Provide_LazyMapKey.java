/*
 * Holds the same key string for the KeyModule entry, with a typed field that keeps
 * LocationsViewModel referenced.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations;

public final class LocationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LocationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel";
}
