/*
 * Builds SplitTunnelingViewModel instances for the Dagger graph from five providers: a context, an
 * event tracker, the split-tunneling repository, a user preference repository and a subscriptions
 * repository. The providers are kept unresolved in final fields and are only read when get() runs,
 * which hands their values in a fixed order to newInstance. Of the two create overloads, the one
 * taking javax.inject providers wraps each provider before delegating to the constructor.
 */
package com.dalderex.dalderex.ui.screens.splittunneling;

import android.content.Context;

import com.common.EventTracker;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplitTunnelingViewModel_Factory implements Factory<SplitTunnelingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider;

  /**
   * The field is named userPreferRepositoryProvider while the newInstance parameter is
   * userPrefRepository; both carry the same UserPrefRepository dependency.
   */
  private final Provider<UserPrefRepository> userPreferRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public SplitTunnelingViewModel_Factory(Provider<Context> contextProvider,
      Provider<EventTracker> trackerProvider,
      Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      Provider<UserPrefRepository> userPreferRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.splitTunnelingRepositoryProvider = splitTunnelingRepositoryProvider;
    this.userPreferRepositoryProvider = userPreferRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public SplitTunnelingViewModel get() {
    // All five providers are queried on every call, in constructor order, and a new view model is
    // returned each time; if any provider throws, the exception propagates and no view model is
    // built.
    return newInstance(contextProvider.get(), trackerProvider.get(), splitTunnelingRepositoryProvider.get(), userPreferRepositoryProvider.get(), subscriptionsRepositoryProvider.get());
  }

  public static SplitTunnelingViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      javax.inject.Provider<UserPrefRepository> userPreferRepositoryProvider,
      javax.inject.Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, keeping the same
    // argument order as the constructor.
    return new SplitTunnelingViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(splitTunnelingRepositoryProvider), Providers.asDaggerProvider(userPreferRepositoryProvider), Providers.asDaggerProvider(subscriptionsRepositoryProvider));
  }

  public static SplitTunnelingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EventTracker> trackerProvider,
      Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider,
      Provider<UserPrefRepository> userPreferRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    return new SplitTunnelingViewModel_Factory(contextProvider, trackerProvider, splitTunnelingRepositoryProvider, userPreferRepositoryProvider, subscriptionsRepositoryProvider);
  }

  /**
   * The parameter order must stay in step with the SplitTunnelingViewModel constructor, because
   * get() relies on this method to place each provided value in its position.
   */
  public static SplitTunnelingViewModel newInstance(Context context, EventTracker tracker,
      SplitTunnelingRepository splitTunnelingRepository, UserPrefRepository userPrefRepository,
      SubscriptionsRepository subscriptionsRepository) {
    return new SplitTunnelingViewModel(context, tracker, splitTunnelingRepository, userPrefRepository, subscriptionsRepository);
  }
}
