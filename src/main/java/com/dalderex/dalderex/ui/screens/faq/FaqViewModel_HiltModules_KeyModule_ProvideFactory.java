/*
 * Exposes FaqViewModel's KeyModule constant true as a Dagger factory: get boxes the value from
 * provide, which delegates to KeyModule.provide. Being stateless, create always returns the one
 * instance, which the holder class builds on first use.
 */
package com.dalderex.dalderex.ui.screens.faq;

import dagger.internal.Factory;

public final class FaqViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FaqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FaqViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FaqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaqViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
