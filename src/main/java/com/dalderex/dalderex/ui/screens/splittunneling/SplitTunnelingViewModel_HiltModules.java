/*
 * Adds SplitTunnelingViewModel to two multibinding maps keyed lazily by its class name:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true so its presence can be checked without creating it.
 */
package com.dalderex.dalderex.ui.screens.splittunneling;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplitTunnelingViewModel_HiltModules {
  private SplitTunnelingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SplitTunnelingViewModel.class)
    public abstract ViewModel binds(SplitTunnelingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SplitTunnelingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
