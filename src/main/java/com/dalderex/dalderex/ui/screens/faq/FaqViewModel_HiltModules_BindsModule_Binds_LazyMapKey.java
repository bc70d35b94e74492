/*
 * Pairs FaqViewModel's fully qualified name, used as the lazy map key, with a field of that type.
 */
package com.dalderex.dalderex.ui.screens.faq;

public final class FaqViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FaqViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.faq.FaqViewModel";
}
