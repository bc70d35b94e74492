/*
 * Dagger factory for the true value that KeyModule contributes under the RestoreViewModel key.
 */
package com.dalderex.dalderex.ui.screens.restore;

import dagger.internal.Factory;

public final class RestoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RestoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Uses the holder-class idiom: the single instance is created on first use and reused by every
    // create() call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RestoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RestoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
