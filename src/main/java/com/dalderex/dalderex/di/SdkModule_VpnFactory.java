/*
 * Supplies the ExtVpn binding by passing an ExtVpnProxy to SdkModule.vpn and rejecting a null
 * result with Dagger's Preconditions check. The constructor and create() only store the module and
 * provider, so no proxy is fetched until get() runs, and each get() fetches one again.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.ExtVpn;
import com.privenex.ext.vpn.ExtVpnProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SdkModule_VpnFactory implements Factory<ExtVpn> {
  private final SdkModule module;

  private final Provider<ExtVpnProxy> proxyProvider;

  public SdkModule_VpnFactory(SdkModule module, Provider<ExtVpnProxy> proxyProvider) {
    this.module = module;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public ExtVpn get() {
    return vpn(module, proxyProvider.get());
  }

  public static SdkModule_VpnFactory create(SdkModule module,
      Provider<ExtVpnProxy> proxyProvider) {
    return new SdkModule_VpnFactory(module, proxyProvider);
  }

  /**
   * Callers that already hold a proxy can use this static entry and skip the provider; a null from
   * SdkModule.vpn becomes a NullPointerException.
   */
  public static ExtVpn vpn(SdkModule instance, ExtVpnProxy proxy) {
    return Preconditions.checkNotNullFromProvides(instance.vpn(proxy));
  }
}
