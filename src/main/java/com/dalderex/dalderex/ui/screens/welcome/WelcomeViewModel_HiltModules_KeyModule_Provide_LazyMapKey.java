package com.dalderex.dalderex.ui.screens.welcome;

/**
 * Holds the class name used as the lazy map key for {@link WelcomeViewModel}.
 */
public final class WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WelcomeViewModel keepFieldType;

  /**
   * Must stay identical to WelcomeViewModel's fully qualified class name, or the key no longer
   * matches.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel";
}
