/*
 * Holds BonusGameViewModel's qualified name, which serves as the string key for the BindsModule
 * map entry.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame;

public final class BonusGameViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel";

  static BonusGameViewModel keepFieldType;
}
