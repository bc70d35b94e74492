/*
 * Registers DashboardViewModel with Hilt under its class as a lazy map key. BindsModule
 * contributes the view model itself to a map of ViewModel, and KeyModule contributes a boolean
 * marker to a matching map under the same key.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DashboardViewModel.class)
    public abstract ViewModel binds(DashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DashboardViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters; the value is fixed at true.
      return true;
    }
  }
}
