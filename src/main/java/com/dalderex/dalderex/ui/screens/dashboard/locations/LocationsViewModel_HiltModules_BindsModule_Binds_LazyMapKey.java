/*
 * Carries the string key for the BindsModule map entry, and the typed static field keeps
 * LocationsViewModel referenced.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations;

public final class LocationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LocationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel";
}
