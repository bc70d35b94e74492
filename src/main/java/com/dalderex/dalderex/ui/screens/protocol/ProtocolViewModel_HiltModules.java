/*
 * Registers ProtocolViewModel with Hilt through two Dagger modules. KeyModule adds its class name
 * to a set of strings, and BindsModule maps that same name to the view model in a map of
 * ViewModel.
 */
package com.dalderex.dalderex.ui.screens.protocol;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProtocolViewModel_HiltModules {
  private ProtocolViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalderex.dalderex.ui.screens.protocol.ProtocolViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key must equal KeyModule's string, since both entries name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.dalderex.dalderex.ui.screens.protocol.ProtocolViewModel")
    public abstract ViewModel binds(ProtocolViewModel vm);
  }
}
