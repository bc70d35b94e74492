/*
 * Supplies a GAdsApi to Dagger by resolving an EventTracker, a GAdsPersistentStorage, a String
 * casId, an AppodealAds and an AppodealManager, then passing them to GAdsModule.provideGAdsApi.
 * Each get() resolves all five providers and calls the module again, and nothing is cached here.
 * Factory construction goes through either create overload, and javax.inject providers are adapted
 * to Dagger's type.
 */
package com.di;

import com.appodeal.AppodealAds;
import com.appodeal.AppodealManager;
import com.common.EventTracker;
import com.zenvitor.GAdsApi;
import com.zenvitor.GAdsPersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GAdsModule_ProvideGAdsApiFactory implements Factory<GAdsApi> {
  private final GAdsModule module;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<GAdsPersistentStorage> gAdsPersistentStorageProvider;

  /**
   * Supplies the casId string, which is passed straight through to the module. This factory does
   * not inspect or validate it.
   */
  private final Provider<String> casIdProvider;

  private final Provider<AppodealAds> appodealAdsProvider;

  private final Provider<AppodealManager> appodealManagerProvider;

  public GAdsModule_ProvideGAdsApiFactory(GAdsModule module, Provider<EventTracker> trackerProvider,
      Provider<GAdsPersistentStorage> gAdsPersistentStorageProvider,
      Provider<String> casIdProvider, Provider<AppodealAds> appodealAdsProvider,
      Provider<AppodealManager> appodealManagerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.gAdsPersistentStorageProvider = gAdsPersistentStorageProvider;
    this.casIdProvider = casIdProvider;
    this.appodealAdsProvider = appodealAdsProvider;
    this.appodealManagerProvider = appodealManagerProvider;
  }

  @Override
  public GAdsApi get() {
    // The providers are resolved left to right, from tracker first to appodealManager last. An
    // exception from any of them stops the call before the module is reached.
    return provideGAdsApi(module, trackerProvider.get(), gAdsPersistentStorageProvider.get(), casIdProvider.get(), appodealAdsProvider.get(), appodealManagerProvider.get());
  }

  public static GAdsModule_ProvideGAdsApiFactory create(GAdsModule module,
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<GAdsPersistentStorage> gAdsPersistentStorageProvider,
      javax.inject.Provider<String> casIdProvider,
      javax.inject.Provider<AppodealAds> appodealAdsProvider,
      javax.inject.Provider<AppodealManager> appodealManagerProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider so that both overloads
    // end at the same constructor signature.
    return new GAdsModule_ProvideGAdsApiFactory(module, Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(gAdsPersistentStorageProvider), Providers.asDaggerProvider(casIdProvider), Providers.asDaggerProvider(appodealAdsProvider), Providers.asDaggerProvider(appodealManagerProvider));
  }

  public static GAdsModule_ProvideGAdsApiFactory create(GAdsModule module,
      Provider<EventTracker> trackerProvider,
      Provider<GAdsPersistentStorage> gAdsPersistentStorageProvider,
      Provider<String> casIdProvider, Provider<AppodealAds> appodealAdsProvider,
      Provider<AppodealManager> appodealManagerProvider) {
    return new GAdsModule_ProvideGAdsApiFactory(module, trackerProvider, gAdsPersistentStorageProvider, casIdProvider, appodealAdsProvider, appodealManagerProvider);
  }

  public static GAdsApi provideGAdsApi(GAdsModule module, EventTracker tracker,
      GAdsPersistentStorage gAdsPersistentStorage, String casId, AppodealAds appodealAds,
      AppodealManager appodealManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // GAdsApi obtained through this factory is never null.
    return Preconditions.checkNotNullFromProvides(module.provideGAdsApi(tracker, gAdsPersistentStorage, casId, appodealAds, appodealManager));
  }
}
