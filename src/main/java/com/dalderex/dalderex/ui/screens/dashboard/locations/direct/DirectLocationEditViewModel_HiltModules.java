/*
 * Hooks DirectLocationEditViewModel into Hilt's view model maps. BindsModule contributes the view
 * model itself and KeyModule contributes true, both under a LazyClassKey for the class, so lookups
 * match on its class name string.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DirectLocationEditViewModel_HiltModules {
  private DirectLocationEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DirectLocationEditViewModel.class)
    public abstract ViewModel binds(DirectLocationEditViewModel vmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DirectLocationEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
