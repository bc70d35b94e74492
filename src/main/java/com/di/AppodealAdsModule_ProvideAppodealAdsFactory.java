/*
 * Supplies an AppodealAds instance to Dagger by resolving five dependencies from their providers
 * and passing them to AppodealAdsModule.provideAppodealAds. The two create overloads build the
 * factory from either javax.inject or Dagger providers. Each get() call resolves every provider
 * again and calls the module again, because this class keeps no cached result. The static
 * provideAppodealAds method does the module call and the null check, so callers can use it without
 * a factory instance.
 */
package com.di;

import android.content.Context;

import com.appodeal.AppodealAds;
import com.appodeal.AppodealManager;
import com.common.CountryProvider;
import com.common.EventTracker;
import com.privenex.domain.repo.PersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppodealAdsModule_ProvideAppodealAdsFactory implements Factory<AppodealAds> {
  private final AppodealAdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<AppodealManager> appodealManagerProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<EventTracker> trackerProvider;

  public AppodealAdsModule_ProvideAppodealAdsFactory(AppodealAdsModule module,
      Provider<Context> contextProvider, Provider<PersistentStorage> persistentStorageProvider,
      Provider<AppodealManager> appodealManagerProvider, Provider<CountryProvider> countryProvider,
      Provider<EventTracker> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.appodealManagerProvider = appodealManagerProvider;
    this.countryProvider = countryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AppodealAds get() {
    // Java evaluates these arguments left to right, so context, storage, manager, country and
    // tracker are resolved in that order before the module runs. If any provider throws, the
    // module method is never called.
    return provideAppodealAds(module, contextProvider.get(), persistentStorageProvider.get(), appodealManagerProvider.get(), countryProvider.get(), trackerProvider.get());
  }

  /**
   * This overload is for callers holding javax.inject providers. Each one is wrapped as a Dagger
   * provider so that the constructor receives a single provider type.
   */
  public static AppodealAdsModule_ProvideAppodealAdsFactory create(AppodealAdsModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistentStorage> persistentStorageProvider,
      javax.inject.Provider<AppodealManager> appodealManagerProvider,
      javax.inject.Provider<CountryProvider> countryProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    return new AppodealAdsModule_ProvideAppodealAdsFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistentStorageProvider), Providers.asDaggerProvider(appodealManagerProvider), Providers.asDaggerProvider(countryProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static AppodealAdsModule_ProvideAppodealAdsFactory create(AppodealAdsModule module,
      Provider<Context> contextProvider, Provider<PersistentStorage> persistentStorageProvider,
      Provider<AppodealManager> appodealManagerProvider, Provider<CountryProvider> countryProvider,
      Provider<EventTracker> trackerProvider) {
    return new AppodealAdsModule_ProvideAppodealAdsFactory(module, contextProvider, persistentStorageProvider, appodealManagerProvider, countryProvider, trackerProvider);
  }

  public static AppodealAds provideAppodealAds(AppodealAdsModule module, Context context,
      PersistentStorage persistentStorage, AppodealManager appodealManager,
      CountryProvider countryProvider, EventTracker tracker) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands a null AppodealAds to the graph.
    return Preconditions.checkNotNullFromProvides(module.provideAppodealAds(context, persistentStorage, appodealManager, countryProvider, tracker));
  }
}
