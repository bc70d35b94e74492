package com.dalderex.dalderex.ui.screens.resetconfirmation;

/**
 * Holds the lazy class key name of the view model key entry.
 */
public final class ResetConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ResetConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel";
}
