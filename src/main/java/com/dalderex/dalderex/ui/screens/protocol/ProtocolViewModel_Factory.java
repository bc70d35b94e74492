/*
 * Builds a ProtocolViewModel for Dagger from four providers: a user preference repository, a
 * protocol checker, a navigator and an event tracker. get() asks each provider for a value in that
 * order and passes the values to newInstance, which calls the constructor, so each get() returns a
 * new view model. The constructor and create() only store the providers and resolve nothing.
 */
package com.dalderex.dalderex.ui.screens.protocol;

import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.trackers.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolViewModel_Factory implements Factory<ProtocolViewModel> {
  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  private final Provider<ProtocolChecker> protocolCheckerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventTracker> trackerProvider;

  public ProtocolViewModel_Factory(
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<ProtocolChecker> protocolCheckerProvider, Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.protocolCheckerProvider = protocolCheckerProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProtocolViewModel get() {
    // Every provider is queried on each call. Whether two view models share a repository, checker,
    // navigator or tracker therefore depends on how those types are scoped in the graph.
    return newInstance(userPreferencesRepositoryProvider.get(), protocolCheckerProvider.get(), navigatorProvider.get(), trackerProvider.get());
  }

  public static ProtocolViewModel_Factory create(
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<ProtocolChecker> protocolCheckerProvider, Provider<Navigator> navigatorProvider,
      Provider<EventTracker> trackerProvider) {
    return new ProtocolViewModel_Factory(userPreferencesRepositoryProvider, protocolCheckerProvider, navigatorProvider, trackerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build the view model directly
   * without providers.
   */
  public static ProtocolViewModel newInstance(UserPrefRepository userPreferencesRepository,
      ProtocolChecker protocolChecker, Navigator navigator, EventTracker tracker) {
    return new ProtocolViewModel(userPreferencesRepository, protocolChecker, navigator, tracker);
  }
}
