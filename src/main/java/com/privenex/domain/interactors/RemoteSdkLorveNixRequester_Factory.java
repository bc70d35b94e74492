/*
 * Supplies RemoteSdkLorveNixRequester instances to Dagger from two providers. The
 * VpnStateInteractor is fetched at build time, while the AidlWireConfig is passed as a Lazy, so it
 * is only obtained when the requester first asks for it. Construction goes through newInstance,
 * which get() and direct callers share.
 */
package com.privenex.domain.interactors;

import com.dorrotra.sdk.aidl.base.AidlWireConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoteSdkLorveNixRequester_Factory implements Factory<RemoteSdkLorveNixRequester> {
  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<AidlWireConfig> aidlWireConfigProvider;

  public RemoteSdkLorveNixRequester_Factory(
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<AidlWireConfig> aidlWireConfigProvider) {
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.aidlWireConfigProvider = aidlWireConfigProvider;
  }

  @Override
  public RemoteSdkLorveNixRequester get() {
    // DoubleCheck.lazy wraps the config provider so that the Lazy calls it at most once and
    // returns the cached value afterwards. A new Lazy is made on each get(), so each requester
    // holds its own Lazy.
    return newInstance(vpnStateInteractorProvider.get(), DoubleCheck.lazy(aidlWireConfigProvider));
  }

  public static RemoteSdkLorveNixRequester_Factory create(
      javax.inject.Provider<VpnStateInteractor> vpnStateInteractorProvider,
      javax.inject.Provider<AidlWireConfig> aidlWireConfigProvider) {
    return new RemoteSdkLorveNixRequester_Factory(Providers.asDaggerProvider(vpnStateInteractorProvider), Providers.asDaggerProvider(aidlWireConfigProvider));
  }

  public static RemoteSdkLorveNixRequester_Factory create(
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<AidlWireConfig> aidlWireConfigProvider) {
    return new RemoteSdkLorveNixRequester_Factory(vpnStateInteractorProvider, aidlWireConfigProvider);
  }

  public static RemoteSdkLorveNixRequester newInstance(VpnStateInteractor vpnStateInteractor,
      Lazy<AidlWireConfig> aidlWireConfig) {
    return new RemoteSdkLorveNixRequester(vpnStateInteractor, aidlWireConfig);
  }
}
