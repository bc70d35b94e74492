package com.dalderex.dalderex.ui.screens.settings;

/**
 * Holds the lazy class key name of the view model key entry.
 */
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The declared type links this holder to SettingsViewModel.
   */
  static SettingsViewModel keepFieldType;

  /**
   * Must equal SettingsViewModel's fully qualified name; keep it in step with the class.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.settings.SettingsViewModel";
}
