/*
 * Supplies the KeyModule's Boolean map value: get() and the static provide() both delegate to
 * KeyModule.provide(), which returns true. create() always returns a single shared instance from
 * InstanceHolder, which is built when that nested class first loads; sharing works because the
 * factory holds no state.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame;

import dagger.internal.Factory;

public final class BonusGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BonusGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BonusGameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BonusGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonusGameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
