/*
 * Same class-name key for KeyModule's boolean entry; renaming or moving NavigationViewModel
 * requires updating this string.
 */
package com.dalderex.dalderex.ui.screens;

public final class NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NavigationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.NavigationViewModel";
}
