/*
 * Declares two Dagger modules keyed by DataRequestViewModel's class. BindsModule maps that key to
 * the view model, typed as ViewModel, and KeyModule maps the same key to true. Private
 * constructors stop both the outer class and the modules from being instantiated.
 */
package com.dalderex.dalderex.ui.screens.datarequest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DataRequestViewModel_HiltModules {
  private DataRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DataRequestViewModel.class)
    public abstract ViewModel binds(DataRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DataRequestViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
