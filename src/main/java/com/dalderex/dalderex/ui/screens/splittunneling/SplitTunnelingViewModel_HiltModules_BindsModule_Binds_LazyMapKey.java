package com.dalderex.dalderex.ui.screens.splittunneling;

/**
 * Holds the class name used as the lazy map key for {@link SplitTunnelingViewModel}.
 */
public final class SplitTunnelingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplitTunnelingViewModel keepFieldType;

  /**
   * Must equal SplitTunnelingViewModel's fully qualified name. Moving or renaming the class breaks
   * the lookup.
   */
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel";
}
