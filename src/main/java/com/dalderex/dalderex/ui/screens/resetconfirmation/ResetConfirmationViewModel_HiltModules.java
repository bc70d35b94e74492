/*
 * Registers ResetConfirmationViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel bindings, and KeyModule puts true into a map of Boolean under
 * the same lazy class key.
 */
package com.dalderex.dalderex.ui.screens.resetconfirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetConfirmationViewModel_HiltModules {
  private ResetConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResetConfirmationViewModel.class)
    public abstract ViewModel binds(ResetConfirmationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResetConfirmationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
