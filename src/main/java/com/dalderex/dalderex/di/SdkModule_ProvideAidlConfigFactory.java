/*
 * Exposes SdkModule.provideAidlConfig as a Factory for AidlWireConfig. It takes no dependencies,
 * so get() only calls the module.
 */
package com.dalderex.dalderex.di;

import com.dorrotra.sdk.aidl.base.AidlWireConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideAidlConfigFactory implements Factory<AidlWireConfig> {
  private final SdkModule module;

  public SdkModule_ProvideAidlConfigFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AidlWireConfig get() {
    return provideAidlConfig(module);
  }

  public static SdkModule_ProvideAidlConfigFactory create(SdkModule module) {
    return new SdkModule_ProvideAidlConfigFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, so callers never receive a null
   * config.
   */
  public static AidlWireConfig provideAidlConfig(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAidlConfig());
  }
}
