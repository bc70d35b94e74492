/*
 * Registers PaywallFromAdsViewModel with Hilt's view-model maps under one lazy class key.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaywallFromAdsViewModel_HiltModules {
  private PaywallFromAdsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaywallFromAdsViewModel.class)
    public abstract ViewModel binds(PaywallFromAdsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaywallFromAdsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
