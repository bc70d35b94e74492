/*
 * Hands the String from AdsModule.provideCasId to Dagger on each get(), failing with an exception
 * if the module returns null.
 */
package com.dalderex.dalderex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsModule_ProvideCasIdFactory implements Factory<String> {
  private final AdsModule module;

  public AdsModule_ProvideCasIdFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCasId(module);
  }

  public static AdsModule_ProvideCasIdFactory create(AdsModule module) {
    return new AdsModule_ProvideCasIdFactory(module);
  }

  /**
   * Static path for when the module instance is already at hand, with the same null check.
   */
  public static String provideCasId(AdsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCasId());
  }
}
