/*
 * Assembles a VpnConnectionManager from nine dependencies, each pulled from its own provider when
 * get() runs: two ExtVpn handles, a VPN state interactor and repository, user preferences, an
 * event tracker, a debug state interactor and two user use cases. create() stores the providers,
 * get() resolves them, and newInstance() forwards the resolved values to the constructor in a
 * fixed order.
 */
package com.dalderex.dalderex.data.receiver;

import com.privenex.domain.interactors.DebugVpnStateInteractor;
import com.privenex.domain.interactors.ExtVpn;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.UserPrefRepository;
import com.privenex.domain.repo.VpnStateRepository;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase;
import com.dalderex.dalderex.trackers.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnConnectionManager_Factory implements Factory<VpnConnectionManager> {
  /**
   * vpnProvider and vpnRoseProvider share the type ExtVpn, so the compiler cannot catch them being
   * swapped; keep each wired to its own binding.
   */
  private final Provider<ExtVpn> vpnProvider;
  private final Provider<ExtVpn> vpnRoseProvider;
  private final Provider<VpnStateInteractor> vpnStateInteractorProvider;
  private final Provider<VpnStateRepository> vpnStateRepositoryProvider;
  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;
  /**
   * This is the com.dalderex.dalderex.trackers EventTracker, a different type from the
   * com.common.EventTracker taken by GAReferrerKeeperModule_ProvideGAKeeperFactory.
   */
  private final Provider<EventTracker> trackerProvider;
  private final Provider<DebugVpnStateInteractor> debugStateInteractorProvider;
  private final Provider<GetUserInfoUseCase> getUserInfoProvider;
  private final Provider<LogOutUserUseCase> logOutUserUseCaseProvider;

  /**
   * Parameter order here mirrors create() and newInstance(), so adding a dependency means updating
   * all three and get() together.
   */
  public VpnConnectionManager_Factory(Provider<ExtVpn> vpnProvider,
      Provider<ExtVpn> vpnRoseProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<VpnStateRepository> vpnStateRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<EventTracker> trackerProvider,
      Provider<DebugVpnStateInteractor> debugStateInteractorProvider,
      Provider<GetUserInfoUseCase> getUserInfoProvider,
      Provider<LogOutUserUseCase> logOutUserUseCaseProvider) {
    this.vpnProvider = vpnProvider;
    this.vpnRoseProvider = vpnRoseProvider;
    this.vpnStateInteractorProvider = vpnStateInteractorProvider;
    this.vpnStateRepositoryProvider = vpnStateRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.debugStateInteractorProvider = debugStateInteractorProvider;
    this.getUserInfoProvider = getUserInfoProvider;
    this.logOutUserUseCaseProvider = logOutUserUseCaseProvider;
  }

  @Override
  public VpnConnectionManager get() {
    // All nine providers are resolved on every call, in declaration order; if any provider throws,
    // no VpnConnectionManager is built.
    return newInstance(vpnProvider.get(), vpnRoseProvider.get(), vpnStateInteractorProvider.get(), vpnStateRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), trackerProvider.get(), debugStateInteractorProvider.get(), getUserInfoProvider.get(), logOutUserUseCaseProvider.get());
  }

  public static VpnConnectionManager_Factory create(Provider<ExtVpn> vpnProvider,
      Provider<ExtVpn> vpnRoseProvider, Provider<VpnStateInteractor> vpnStateInteractorProvider,
      Provider<VpnStateRepository> vpnStateRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<EventTracker> trackerProvider,
      Provider<DebugVpnStateInteractor> debugStateInteractorProvider,
      Provider<GetUserInfoUseCase> getUserInfoProvider,
      Provider<LogOutUserUseCase> logOutUserUseCaseProvider) {
    return new VpnConnectionManager_Factory(vpnProvider, vpnRoseProvider, vpnStateInteractorProvider, vpnStateRepositoryProvider, userPreferencesRepositoryProvider, trackerProvider, debugStateInteractorProvider, getUserInfoProvider, logOutUserUseCaseProvider);
  }

  /**
   * Because vpn and vpnRose have the same type, passing them in the wrong order compiles cleanly
   * but gives the manager the wrong connections.
   */
  public static VpnConnectionManager newInstance(ExtVpn vpn, ExtVpn vpnRose,
      VpnStateInteractor vpnStateInteractor, VpnStateRepository vpnStateRepository,
      UserPrefRepository userPreferencesRepository, EventTracker tracker,
      DebugVpnStateInteractor debugStateInteractor, GetUserInfoUseCase getUserInfoProvider,
      LogOutUserUseCase logOutUserUseCaseProvider) {
    // Arguments pass straight through with no null check, unlike the module-backed factories here
    // that use Preconditions.
    return new VpnConnectionManager(vpn, vpnRose, vpnStateInteractor, vpnStateRepository, userPreferencesRepository, tracker, debugStateInteractor, getUserInfoProvider, logOutUserUseCaseProvider);
  }
}
