/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns a single instance held
 * in a nested holder class, which is built the first time InstanceHolder is initialized. get boxes
 * the value of provide, which is always true.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct;

import dagger.internal.Factory;

public final class DirectLocationEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DirectLocationEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DirectLocationEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DirectLocationEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectLocationEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
