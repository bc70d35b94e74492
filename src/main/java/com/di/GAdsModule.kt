package com.di

import com.appodeal.AppodealAds
import com.appodeal.AppodealManager
import com.common.EventTracker
import com.zenvitor.GAdsApi
import com.zenvitor.GAdsPersistentStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class GAdsModule {

    /**
     * Ads run on Appodeal: the Appodeal SDK is what the app sets up and links, while the CAS delegate
     * shows nothing.
     */
    @Provides
    @Singleton
    fun provideGAdsApi(
        tracker: EventTracker,
        gAdsPersistentStorage: GAdsPersistentStorage,
        casId: String,
        appodealAds: AppodealAds,
        appodealManager: AppodealManager
    ): GAdsApi = GAdsApi(tracker, gAdsPersistentStorage, casId, GAdsApi.PLATFORM_APPODEAL, appodealAds, appodealManager)
}
