/*
 * Supplies WireConfig by calling SdkModule.provideConfig with no inputs, making it the type that
 * the device-info and proxy factories in this package take their configuration from.
 */
package com.dalderex.dalderex.di;

import com.dorrotra.sdk.WireConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideConfigFactory implements Factory<WireConfig> {
  private final SdkModule module;

  public SdkModule_ProvideConfigFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public WireConfig get() {
    return provideConfig(module);
  }

  public static SdkModule_ProvideConfigFactory create(SdkModule module) {
    return new SdkModule_ProvideConfigFactory(module);
  }

  /**
   * A null config raises NullPointerException here.
   */
  public static WireConfig provideConfig(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
