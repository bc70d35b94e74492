package com.dalderex.dalderex.ui.screens.welcome;

/**
 * Holds the class name used as the lazy map key for {@link WelcomeViewModel}.
 */
public final class WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WelcomeViewModel keepFieldType;

  /**
   * Must equal WelcomeViewModel's fully qualified name. Moving or renaming the class breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel";
}
