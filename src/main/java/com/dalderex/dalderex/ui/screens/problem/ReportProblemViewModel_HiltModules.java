/*
 * Registers ReportProblemViewModel in two Hilt maps keyed by its class. BindsModule adds the view
 * model as a ViewModel entry, and KeyModule adds a true entry under the same lazy class key. Both
 * must share that key so their lookups stay aligned.
 */
package com.dalderex.dalderex.ui.screens.problem;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportProblemViewModel_HiltModules {
  private ReportProblemViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportProblemViewModel.class)
    public abstract ViewModel binds(ReportProblemViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportProblemViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
