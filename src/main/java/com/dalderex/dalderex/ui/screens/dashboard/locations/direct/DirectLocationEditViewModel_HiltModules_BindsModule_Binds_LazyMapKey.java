/*
 * Gives the class-name key string for the BindsModule entry, and the static field of type
 * DirectLocationEditViewModel keeps that class referenced.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct;

public final class DirectLocationEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DirectLocationEditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel";
}
