/*
 * Exposes the ActivateTrialViewModel key string as a Factory: get() and provide() both return
 * KeyModule.provide() after a not-null check, and create() returns one shared instance.
 */
package com.dalderex.dalderex.ui.screens.activatetrial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivateTrialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivateTrialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivateTrialViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building INSTANCE until create() first touches it. JVM class initialization
   * makes this happen once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ActivateTrialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivateTrialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
