/*
 * Registers LocationsViewModel through two Dagger modules. BindsModule puts the view model into a
 * ViewModel map keyed by its class-name string, and KeyModule adds the same string to a String
 * set.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationsViewModel_HiltModules {
  private LocationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalderex.dalderex.ui.screens.dashboard.LocationsViewModel")
    public abstract ViewModel binds(LocationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey used in BindsModule, so renaming or moving the class means changing
      // both strings together.
      return "com.dalderex.dalderex.ui.screens.dashboard.LocationsViewModel";
    }
  }
}
