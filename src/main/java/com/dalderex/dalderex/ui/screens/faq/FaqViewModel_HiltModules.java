/*
 * Declares two Dagger modules keyed by FaqViewModel's class. BindsModule maps that key to the view
 * model, typed as ViewModel, and KeyModule maps the same key to true. Private constructors keep
 * the outer class and both modules from being instantiated.
 */
package com.dalderex.dalderex.ui.screens.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FaqViewModel.class)
    public abstract ViewModel binds(FaqViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FaqViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
