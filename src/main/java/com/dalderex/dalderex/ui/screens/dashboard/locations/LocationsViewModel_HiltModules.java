/*
 * Registers LocationsViewModel with Hilt. BindsModule enters the view model into a ViewModel map
 * keyed by its class, while KeyModule enters true under that same key. LazyClassKey keys both maps
 * by the class name string rather than by a loaded Class.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationsViewModel_HiltModules {
  private LocationsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationsViewModel.class)
    public abstract ViewModel binds(LocationsViewModel vmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
