/*
 * Supplies ExtVpnRoseProxy through SdkModule.proxyRose, taking the same WireConfig and
 * DeviceInfoRepository inputs as the ExtVpnProxy factory. The two factories differ only in the
 * module method they call and the type they return, so a change to the shared inputs must be made
 * in both.
 */
package com.dalderex.dalderex.di;

import com.privenex.ext.vpn.ExtVpnRoseProxy;
import com.dorrotra.sdk.WireConfig;
import com.dorrotra.sdk.repo.DeviceInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_ProxyRoseFactory implements Factory<ExtVpnRoseProxy> {
  private final SdkModule module;

  private final Provider<WireConfig> configProvider;

  private final Provider<DeviceInfoRepository> devInfoRepositoryProvider;

  public SdkModule_ProxyRoseFactory(SdkModule module, Provider<WireConfig> configProvider,
      Provider<DeviceInfoRepository> devInfoRepositoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.devInfoRepositoryProvider = devInfoRepositoryProvider;
  }

  @Override
  public ExtVpnRoseProxy get() {
    // Each call resolves both inputs again and goes through the module, so any caching comes from
    // the providers or the module.
    return proxyRose(module, configProvider.get(), devInfoRepositoryProvider.get());
  }

  public static SdkModule_ProxyRoseFactory create(SdkModule module,
      Provider<WireConfig> configProvider,
      Provider<DeviceInfoRepository> devInfoRepositoryProvider) {
    return new SdkModule_ProxyRoseFactory(module, configProvider, devInfoRepositoryProvider);
  }

  /**
   * Null from SdkModule.proxyRose raises NullPointerException.
   */
  public static ExtVpnRoseProxy proxyRose(SdkModule instance, WireConfig config,
      DeviceInfoRepository devInfoRepository) {
    return Preconditions.checkNotNullFromProvides(instance.proxyRose(config, devInfoRepository));
  }
}
