/*
 * Enters SignInViewModel into two class-keyed map multibindings: BindsModule maps it to ViewModel,
 * and KeyModule maps the same key to true, so the class appears in that map's key set.
 */
package com.dalderex.dalderex.ui.screens.auth.signin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInViewModel.class)
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
