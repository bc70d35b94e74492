/*
 * Exposes KeyModule's constant true as a Dagger factory: get boxes the result of provide, which
 * delegates to KeyModule.provide. The factory holds no state, so create always returns one shared
 * instance. That instance lives in a holder class and is built on first use.
 */
package com.dalderex.dalderex.ui.screens.datarequest;

import dagger.internal.Factory;

public final class DataRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DataRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DataRequestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DataRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
