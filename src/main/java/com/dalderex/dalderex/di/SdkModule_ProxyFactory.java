/*
 * Supplies ExtVpnProxy by passing a WireConfig and a DeviceInfoRepository to SdkModule.proxy and
 * checking that the result is not null. If the repository comes from SdkModule_DevInfoFactory, the
 * config is requested both directly and through the repository, and whether those are the same
 * object depends on how WireConfig is scoped.
 */
package com.dalderex.dalderex.di;

import com.privenex.ext.vpn.ExtVpnProxy;
import com.dorrotra.sdk.WireConfig;
import com.dorrotra.sdk.repo.DeviceInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_ProxyFactory implements Factory<ExtVpnProxy> {
  private final SdkModule module;

  private final Provider<WireConfig> configProvider;

  private final Provider<DeviceInfoRepository> devInfoRepositoryProvider;

  public SdkModule_ProxyFactory(SdkModule module, Provider<WireConfig> configProvider,
      Provider<DeviceInfoRepository> devInfoRepositoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.devInfoRepositoryProvider = devInfoRepositoryProvider;
  }

  @Override
  public ExtVpnProxy get() {
    // Config resolves before the device-info repository.
    return proxy(module, configProvider.get(), devInfoRepositoryProvider.get());
  }

  public static SdkModule_ProxyFactory create(SdkModule module,
      Provider<WireConfig> configProvider,
      Provider<DeviceInfoRepository> devInfoRepositoryProvider) {
    return new SdkModule_ProxyFactory(module, configProvider, devInfoRepositoryProvider);
  }

  /**
   * Throws NullPointerException if SdkModule.proxy returns null.
   */
  public static ExtVpnProxy proxy(SdkModule instance, WireConfig config,
      DeviceInfoRepository devInfoRepository) {
    return Preconditions.checkNotNullFromProvides(instance.proxy(config, devInfoRepository));
  }
}
