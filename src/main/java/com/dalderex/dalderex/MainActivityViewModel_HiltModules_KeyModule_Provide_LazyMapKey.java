package com.dalderex.dalderex;

public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  /**
   * The class key is kept as a string, so renaming MainActivityViewModel means updating it.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.MainActivityViewModel";
}
