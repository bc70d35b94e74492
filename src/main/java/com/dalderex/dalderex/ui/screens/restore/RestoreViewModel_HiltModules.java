/*
 * Registers RestoreViewModel with Hilt. BindsModule binds it into the multibound ViewModel map,
 * and KeyModule adds a true entry under the same lazy class key to a Boolean map, so both maps
 * name the class.
 */
package com.dalderex.dalderex.ui.screens.restore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RestoreViewModel_HiltModules {
  private RestoreViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RestoreViewModel.class)
    public abstract ViewModel binds(RestoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RestoreViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
