/*
 * Registers BonusGameViewModel in two Hilt maps keyed by its class. BindsModule adds the view
 * model itself as a ViewModel entry, and KeyModule adds a true entry under the same lazy class
 * key. Both entries must use the same key so that lookups match.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BonusGameViewModel_HiltModules {
  private BonusGameViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BonusGameViewModel.class)
    public abstract ViewModel binds(BonusGameViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BonusGameViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
