/*
 * Builds the VpnStateInteractor by passing six dependencies to AbstrModule.provideVpnInter. Four
 * of them (user preferences, direct locations, connecting-time helper, remote service client) are
 * resolved eagerly at each get(), while the ExtApi and the AidlWireConfig are passed as Lazy
 * wrappers, so neither is obtained from its provider until the interactor first asks for it. A new
 * Lazy is made per get() call, and each Lazy caches only its own value. A null from the module
 * raises an exception.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.ConnectingTimeHelper;
import com.privenex.domain.interactors.ExtApi;
import com.privenex.domain.interactors.RemoteServiceClient;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.DirectLocationsRepository;
import com.privenex.domain.repo.UserPrefRepository;
import com.dorrotra.sdk.aidl.base.AidlWireConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AbstrModule_ProvideVpnInterFactory implements Factory<VpnStateInteractor> {
  private final AbstrModule module;

  /**
   * Despite its name this is a plain provider; get() wraps it in a new Lazy on each call.
   */
  private final Provider<ExtApi> apiLazyProvider;

  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  private final Provider<DirectLocationsRepository> directLocationsRepositoryProvider;

  private final Provider<ConnectingTimeHelper> connectingTimeHelperProvider;

  /**
   * Also turned into a Lazy in get(), deferring the wire config lookup until the interactor calls
   * get() on it.
   */
  private final Provider<AidlWireConfig> aidlWireConfigProvider;

  private final Provider<RemoteServiceClient> remoteServiceClientProvider;

  public AbstrModule_ProvideVpnInterFactory(AbstrModule module, Provider<ExtApi> apiLazyProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      Provider<ConnectingTimeHelper> connectingTimeHelperProvider,
      Provider<AidlWireConfig> aidlWireConfigProvider,
      Provider<RemoteServiceClient> remoteServiceClientProvider) {
    this.module = module;
    this.apiLazyProvider = apiLazyProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.directLocationsRepositoryProvider = directLocationsRepositoryProvider;
    this.connectingTimeHelperProvider = connectingTimeHelperProvider;
    this.aidlWireConfigProvider = aidlWireConfigProvider;
    this.remoteServiceClientProvider = remoteServiceClientProvider;
  }

  @Override
  public VpnStateInteractor get() {
    // DoubleCheck.lazy memoizes the first value under a lock, so repeated or concurrent get()
    // calls on one wrapper return one instance; the four eager providers are invoked in argument
    // order before the module method runs.
    return provideVpnInter(module, DoubleCheck.lazy(apiLazyProvider), userPreferencesRepositoryProvider.get(), directLocationsRepositoryProvider.get(), connectingTimeHelperProvider.get(), DoubleCheck.lazy(aidlWireConfigProvider), remoteServiceClientProvider.get());
  }

  public static AbstrModule_ProvideVpnInterFactory create(AbstrModule module,
      javax.inject.Provider<ExtApi> apiLazyProvider,
      javax.inject.Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      javax.inject.Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      javax.inject.Provider<ConnectingTimeHelper> connectingTimeHelperProvider,
      javax.inject.Provider<AidlWireConfig> aidlWireConfigProvider,
      javax.inject.Provider<RemoteServiceClient> remoteServiceClientProvider) {
    return new AbstrModule_ProvideVpnInterFactory(module, Providers.asDaggerProvider(apiLazyProvider), Providers.asDaggerProvider(userPreferencesRepositoryProvider), Providers.asDaggerProvider(directLocationsRepositoryProvider), Providers.asDaggerProvider(connectingTimeHelperProvider), Providers.asDaggerProvider(aidlWireConfigProvider), Providers.asDaggerProvider(remoteServiceClientProvider));
  }

  public static AbstrModule_ProvideVpnInterFactory create(AbstrModule module,
      Provider<ExtApi> apiLazyProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider,
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider,
      Provider<ConnectingTimeHelper> connectingTimeHelperProvider,
      Provider<AidlWireConfig> aidlWireConfigProvider,
      Provider<RemoteServiceClient> remoteServiceClientProvider) {
    return new AbstrModule_ProvideVpnInterFactory(module, apiLazyProvider, userPreferencesRepositoryProvider, directLocationsRepositoryProvider, connectingTimeHelperProvider, aidlWireConfigProvider, remoteServiceClientProvider);
  }

  /**
   * Takes Lazy values rather than providers, so callers outside Dagger must wrap ExtApi and
   * AidlWireConfig themselves, for example with DoubleCheck.lazy.
   */
  public static VpnStateInteractor provideVpnInter(AbstrModule instance, Lazy<ExtApi> apiLazy,
      UserPrefRepository userPreferencesRepository,
      DirectLocationsRepository directLocationsRepository,
      ConnectingTimeHelper connectingTimeHelper, Lazy<AidlWireConfig> aidlWireConfigLazy,
      RemoteServiceClient remoteServiceClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideVpnInter(apiLazy, userPreferencesRepository, directLocationsRepository, connectingTimeHelper, aidlWireConfigLazy, remoteServiceClient));
  }
}
