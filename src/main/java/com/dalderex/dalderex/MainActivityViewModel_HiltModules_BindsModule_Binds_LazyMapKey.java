package com.dalderex.dalderex;

public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to MainActivityViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.MainActivityViewModel";

  static MainActivityViewModel keepFieldType;
}
