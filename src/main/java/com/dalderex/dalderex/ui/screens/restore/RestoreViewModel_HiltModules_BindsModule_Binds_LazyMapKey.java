package com.dalderex.dalderex.ui.screens.restore;

/**
 * Holds the lazy class key name of the view model binding.
 */
public final class RestoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The declared type links this holder to RestoreViewModel.
   */
  static RestoreViewModel keepFieldType;

  /**
   * Must equal RestoreViewModel's fully qualified name; update it on rename or move.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.restore.RestoreViewModel";
}
