/*
 * Holds NavigationViewModel's fully qualified name, the string key of its ViewModel map entry; it
 * must change if that class moves.
 */
package com.dalderex.dalderex.ui.screens;

public final class NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.NavigationViewModel";

  static NavigationViewModel keepFieldType;
}
