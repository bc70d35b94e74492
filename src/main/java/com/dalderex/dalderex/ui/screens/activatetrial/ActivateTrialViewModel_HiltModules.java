/*
 * Registers ActivateTrialViewModel in two matching ways: BindsModule puts it into a string-keyed
 * map of ViewModel bindings, and KeyModule adds the same key string to a set.
 */
package com.dalderex.dalderex.ui.screens.activatetrial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivateTrialViewModel_HiltModules {
  private ActivateTrialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalderex.dalderex.ui.screens.activatetrial.ActivateTrialViewModel")
    public abstract ViewModel binds(ActivateTrialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalderex.dalderex.ui.screens.activatetrial.ActivateTrialViewModel";
    }
  }
}
