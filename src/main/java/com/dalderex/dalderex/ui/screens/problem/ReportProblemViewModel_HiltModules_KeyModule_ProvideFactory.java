/*
 * Supplies the KeyModule's Boolean map value: get() and the static provide() both delegate to
 * KeyModule.provide(), which returns true. Because the factory has no state, create() hands out
 * one shared instance, which is built lazily when the nested InstanceHolder class first loads.
 */
package com.dalderex.dalderex.ui.screens.problem;

import dagger.internal.Factory;

public final class ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportProblemViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
