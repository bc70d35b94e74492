/*
 * Registers NavigationViewModel in two class-keyed map multibindings: BindsModule enters the
 * instance as a ViewModel, and KeyModule enters a constant true under the same key, so the class
 * appears in that map's key set.
 */
package com.dalderex.dalderex.ui.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public abstract ViewModel binds(NavigationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public static boolean provide() {
      // Only the presence of the key carries information; the value is always true.
      return true;
    }
  }
}
