package com.dalderex.dalderex.ui.screens.settings;

/**
 * Holds the lazy class key name of the view model binding.
 */
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The declared type links this holder to SettingsViewModel.
   */
  static SettingsViewModel keepFieldType;

  /**
   * Must equal SettingsViewModel's fully qualified name; update it on rename or move.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.settings.SettingsViewModel";
}
