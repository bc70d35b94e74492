/*
 * Supplies, as a Dagger Factory, the constant true that KeyModule contributes for
 * ResetConfirmationViewModel.
 */
package com.dalderex.dalderex.ui.screens.resetconfirmation;

import dagger.internal.Factory;

public final class ResetConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialised only on first access, so every create() call returns
    // one shared instance without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ResetConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
