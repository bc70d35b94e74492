/*
 * Registers PlansViewModel through two class-keyed maps: BindsModule maps the key to the view
 * model as a ViewModel, and KeyModule maps it to true. Both use @LazyClassKey, so the class name,
 * not the loaded class, serves as the map key.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlansViewModel_HiltModules {
  private PlansViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlansViewModel.class)
    public abstract ViewModel binds(PlansViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlansViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
