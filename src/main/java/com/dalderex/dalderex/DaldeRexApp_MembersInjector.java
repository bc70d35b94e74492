/*
 * Holds one provider per dependency of DaldeRexApp and, on injectMembers, asks each provider for a
 * value and stores it in the matching application field. The fields are set in a fixed order: VPN
 * info checker, config, subscriptions repository, provider storage, storage, then SDK requester.
 * Each static inject method does a single assignment, so other code can set one field without
 * building the injector.
 */
package com.dalderex.dalderex;

import com.dalderex.dalderex.domain.ConfigProvider;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository;
import com.dorrotra.sdk.repo.ProviderStorageRepository;
import com.dorrotra.sdk.repo.StorageRepository;
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Writes six fields of an existing DaldeRexApp directly, so those fields must stay non-private and
 * non-final. Until injectMembers runs, they keep their default values.
 */
public final class DaldeRexApp_MembersInjector implements MembersInjector<DaldeRexApp> {
  /**
   * Supplies the VpnInfoChecker that ends up in the app's vpnProtocolChecker field; the provider
   * and field names follow the app's fields rather than the types.
   */
  private final Provider<VpnInfoChecker> vpnProtocolCheckerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<ProviderStorageRepository> providerStorageRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  /**
   * Keeps the providers unresolved; no dependency is created until injectMembers calls get().
   */
  public DaldeRexApp_MembersInjector(Provider<VpnInfoChecker> vpnProtocolCheckerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<ProviderStorageRepository> providerStorageRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.vpnProtocolCheckerProvider = vpnProtocolCheckerProvider;
    this.configProvider = configProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.providerStorageRepositoryProvider = providerStorageRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  /**
   * Overload for Dagger's own Provider type, passed through unchanged.
   */
  public static MembersInjector<DaldeRexApp> create(
      Provider<VpnInfoChecker> vpnProtocolCheckerProvider, Provider<ConfigProvider> configProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<ProviderStorageRepository> providerStorageRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new DaldeRexApp_MembersInjector(vpnProtocolCheckerProvider, configProvider, subscriptionsRepositoryProvider, providerStorageRepositoryProvider, storageRepositoryProvider, sdkRequesterProvider);
  }

  /**
   * Overload for javax.inject providers; each is wrapped by Providers.asDaggerProvider so the
   * injector stores a single provider type whichever one the caller holds.
   */
  public static MembersInjector<DaldeRexApp> create(
      javax.inject.Provider<VpnInfoChecker> vpnProtocolCheckerProvider,
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      javax.inject.Provider<ProviderStorageRepository> providerStorageRepositoryProvider,
      javax.inject.Provider<StorageRepository> storageRepositoryProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    return new DaldeRexApp_MembersInjector(Providers.asDaggerProvider(vpnProtocolCheckerProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(subscriptionsRepositoryProvider), Providers.asDaggerProvider(providerStorageRepositoryProvider), Providers.asDaggerProvider(storageRepositoryProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  /**
   * get() runs on every call, so injecting twice may hand over new objects or the same ones,
   * depending on how each provider is scoped. If any get() throws, the fields assigned before it
   * stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(DaldeRexApp instance) {
    injectVpnProtocolChecker(instance, vpnProtocolCheckerProvider.get());
    injectConfigProvider(instance, configProvider.get());
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
    injectProviderStorageRepository(instance, providerStorageRepositoryProvider.get());
    injectStorageRepository(instance, storageRepositoryProvider.get());
    injectSdkRequester(instance, sdkRequesterProvider.get());
  }

  /**
   * A plain field write with no checks, so a null value is stored as null.
   */
  public static void injectVpnProtocolChecker(DaldeRexApp instance,
      VpnInfoChecker vpnProtocolChecker) {
    instance.vpnProtocolChecker = vpnProtocolChecker;
  }

  public static void injectConfigProvider(DaldeRexApp instance, ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectSubscriptionsRepository(DaldeRexApp instance,
      SubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }

  public static void injectProviderStorageRepository(DaldeRexApp instance,
      ProviderStorageRepository providerStorageRepository) {
    instance.providerStorageRepository = providerStorageRepository;
  }

  public static void injectStorageRepository(DaldeRexApp instance,
      StorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectSdkRequester(DaldeRexApp instance, SdkRequester sdkRequester) {
    instance.sdkRequester = sdkRequester;
  }
}
