/*
 * Supplies DeviceInfoRepository by passing an Android Context and a WireConfig to
 * SdkModule.devInfo and rejecting a null result. WireConfig is the type
 * SdkModule_ProvideConfigFactory supplies, and DeviceInfoRepository is the input that
 * SdkModule_ProxyFactory and SdkModule_ProxyRoseFactory request.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.dorrotra.sdk.WireConfig;
import com.dorrotra.sdk.repo.DeviceInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_DevInfoFactory implements Factory<DeviceInfoRepository> {
  private final SdkModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<WireConfig> configProvider;

  public SdkModule_DevInfoFactory(SdkModule module, Provider<Context> ctxProvider,
      Provider<WireConfig> configProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DeviceInfoRepository get() {
    // Context is resolved before config, in the order SdkModule.devInfo takes them.
    return devInfo(module, ctxProvider.get(), configProvider.get());
  }

  public static SdkModule_DevInfoFactory create(SdkModule module, Provider<Context> ctxProvider,
      Provider<WireConfig> configProvider) {
    return new SdkModule_DevInfoFactory(module, ctxProvider, configProvider);
  }

  /**
   * Null from the module raises NullPointerException.
   */
  public static DeviceInfoRepository devInfo(SdkModule instance, Context ctx, WireConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.devInfo(ctx, config));
  }
}
