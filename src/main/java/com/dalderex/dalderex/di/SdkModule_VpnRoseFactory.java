/*
 * Supplies an ExtVpn from SdkModule.vpnRose, fed with an ExtVpnRoseProxy that is pulled from its
 * provider on each get(). It yields the same ExtVpn type as SdkModule_VpnFactory, so the two
 * differ only in the proxy type they take and the module method they call.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.ExtVpn;
import com.privenex.ext.vpn.ExtVpnRoseProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SdkModule_VpnRoseFactory implements Factory<ExtVpn> {
  private final SdkModule module;

  private final Provider<ExtVpnRoseProxy> proxyProvider;

  public SdkModule_VpnRoseFactory(SdkModule module, Provider<ExtVpnRoseProxy> proxyProvider) {
    this.module = module;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public ExtVpn get() {
    return vpnRose(module, proxyProvider.get());
  }

  public static SdkModule_VpnRoseFactory create(SdkModule module,
      Provider<ExtVpnRoseProxy> proxyProvider) {
    return new SdkModule_VpnRoseFactory(module, proxyProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if vpnRose returns null, so get() never
   * hands out a null ExtVpn.
   */
  public static ExtVpn vpnRose(SdkModule instance, ExtVpnRoseProxy proxy) {
    return Preconditions.checkNotNullFromProvides(instance.vpnRose(proxy));
  }
}
