/*
 * Exposes ProtocolViewModel's key string as a Dagger Factory. It checks that KeyModule.provide()
 * does not return null before handing the string back.
 */
package com.dalderex.dalderex.ui.screens.protocol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProtocolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared, lazily created instance instead of a new factory per call; the factory
   * holds no state.
   */
  public static ProtocolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProtocolViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProtocolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProtocolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
