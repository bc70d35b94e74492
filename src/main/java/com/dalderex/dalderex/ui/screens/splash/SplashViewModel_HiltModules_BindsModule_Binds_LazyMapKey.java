package com.dalderex.dalderex.ui.screens.splash;

/**
 * Holds the class name used as the lazy map key for {@link SplashViewModel}.
 */
public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashViewModel keepFieldType;

  /**
   * Must equal SplashViewModel's fully qualified name. Moving or renaming the class breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.splash.SplashViewModel";
}
