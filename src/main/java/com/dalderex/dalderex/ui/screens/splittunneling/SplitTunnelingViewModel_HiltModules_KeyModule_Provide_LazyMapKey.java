package com.dalderex.dalderex.ui.screens.splittunneling;

/**
 * Holds the class name used as the lazy map key for {@link SplitTunnelingViewModel}.
 */
public final class SplitTunnelingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplitTunnelingViewModel keepFieldType;

  /**
   * Must stay identical to SplitTunnelingViewModel's fully qualified class name, or the key no
   * longer matches.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel";
}
