package com.dalderex.dalderex.ui.screens.restore;

/**
 * Holds the lazy class key name of the view model key entry.
 */
public final class RestoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The declared type links this holder to RestoreViewModel.
   */
  static RestoreViewModel keepFieldType;

  /**
   * Must equal RestoreViewModel's fully qualified name; keep it in step with the class.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.restore.RestoreViewModel";
}
