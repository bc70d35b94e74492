package com.dalderex.dalderex.ui.screens.splash;

/**
 * Holds the class name used as the lazy map key for {@link SplashViewModel}.
 */
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  /**
   * Must stay identical to SplashViewModel's fully qualified class name, or the key no longer
   * matches.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.splash.SplashViewModel";
}
