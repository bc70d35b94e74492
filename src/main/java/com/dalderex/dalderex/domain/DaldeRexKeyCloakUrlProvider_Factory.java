/*
 * Wires DaldeRexKeyCloakUrlProvider to its two constructor arguments, a DeviceInfoRepository and
 * an ExtApi. The public constructor and create() do the same thing and only store the providers.
 * newInstance() builds directly from ready instances and does no null check, so any null passes
 * straight to the constructor.
 */
package com.dalderex.dalderex.domain;

import com.privenex.domain.interactors.ExtApi;
import com.dorrotra.sdk.repo.DeviceInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DaldeRexKeyCloakUrlProvider from the device info repository and ExtApi. Both providers
 * are resolved on each get().
 */
public final class DaldeRexKeyCloakUrlProvider_Factory implements Factory<DaldeRexKeyCloakUrlProvider> {
  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<ExtApi> extApiProvider;

  public DaldeRexKeyCloakUrlProvider_Factory(
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<ExtApi> extApiProvider) {
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.extApiProvider = extApiProvider;
  }

  @Override
  public DaldeRexKeyCloakUrlProvider get() {
    // The device info repository is fetched before the ExtApi, matching the constructor's
    // parameter order.
    return newInstance(deviceInfoRepositoryProvider.get(), extApiProvider.get());
  }

  public static DaldeRexKeyCloakUrlProvider_Factory create(
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<ExtApi> extApiProvider) {
    return new DaldeRexKeyCloakUrlProvider_Factory(deviceInfoRepositoryProvider, extApiProvider);
  }

  public static DaldeRexKeyCloakUrlProvider newInstance(
      DeviceInfoRepository deviceInfoRepository, ExtApi extApi) {
    return new DaldeRexKeyCloakUrlProvider(deviceInfoRepository, extApi);
  }
}
