package com.dalderex.dalderex.ui.screens.resetconfirmation;

/**
 * Holds the lazy class key name of the view model binding.
 */
public final class ResetConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The declared type ties this holder to the view model class.
   */
  static ResetConfirmationViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name; update it on rename or move.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel";
}
