/*
 * Builds VpnStateDaemon objects for Dagger from three providers: a VpnStateRepository, a
 * VpnStateInteractor and a PreferencesRepository, whose values go to the daemon's constructor. The
 * two create overloads differ only in the provider type they accept, and the javax.inject one
 * converts to Dagger's own type first. newInstance is the single place that calls the constructor,
 * so get() and direct callers build the daemon the same way.
 */
package com.privenex.domain.daemons;

import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.PreferencesRepository;
import com.privenex.domain.repo.VpnStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VpnStateDaemon_Factory implements Factory<VpnStateDaemon> {
  private final Provider<VpnStateRepository> stateRepositoryProvider;

  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public VpnStateDaemon_Factory(Provider<VpnStateRepository> stateRepositoryProvider,
      Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public VpnStateDaemon get() {
    // Each call asks all three providers again and builds a new daemon. Java evaluates arguments
    // left to right, so the repository is obtained before the interactor, and the interactor
    // before the preferences.
    return newInstance(stateRepositoryProvider.get(), vpnStateInteractorProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the constructor, which
   * takes dagger.internal.Provider, can accept them.
   */
  public static VpnStateDaemon_Factory create(javax.inject.Provider<VpnStateRepository> stateRepositoryProvider, javax.inject.Provider<VpnStateInteractor> vpnStateInteractorProvider, javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new VpnStateDaemon_Factory(Providers.asDaggerProvider(stateRepositoryProvider), Providers.asDaggerProvider(vpnStateInteractorProvider), Providers.asDaggerProvider(preferencesRepositoryProvider));
  }

  public static VpnStateDaemon_Factory create(Provider<VpnStateRepository> stateRepositoryProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new VpnStateDaemon_Factory(stateRepositoryProvider, vpnStateInteractorProvider, preferencesRepositoryProvider);
  }

  public static VpnStateDaemon newInstance(VpnStateRepository stateRepository,
      VpnStateInteractor vpnStateInteractor, PreferencesRepository preferencesRepository) {
    return new VpnStateDaemon(stateRepository, vpnStateInteractor, preferencesRepository);
  }
}
