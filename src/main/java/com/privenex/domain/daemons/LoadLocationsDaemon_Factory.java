/*
 * A Dagger factory for LoadLocationsDaemon that hands the daemon one VpnStateInteractor through
 * its constructor. get() resolves the stored provider and passes the result to newInstance, and
 * create builds the factory from a provider.
 */
package com.privenex.domain.daemons;

import com.privenex.domain.interactors.VpnStateInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadLocationsDaemon_Factory implements Factory<LoadLocationsDaemon> {
  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  public LoadLocationsDaemon_Factory(Provider<VpnStateInteractor> vpnStateInteractorProvider) {
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
  }

  @Override
  public LoadLocationsDaemon get() {
    // The provider is queried on every call, so whether instances are shared depends on its
    // scoping.
    return newInstance(vpnStateInteractorProvider.get());
  }

  public static LoadLocationsDaemon_Factory create(
      Provider<VpnStateInteractor> vpnInteractorProvider) {
    return new LoadLocationsDaemon_Factory(vpnInteractorProvider);
  }

  public static LoadLocationsDaemon newInstance(VpnStateInteractor vpnInteractor) {
    return new LoadLocationsDaemon(vpnInteractor);
  }
}
