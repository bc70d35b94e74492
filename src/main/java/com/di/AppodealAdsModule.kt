/*
 * Hilt module that gives the app one AppodealManager, built on the application context, and one
 * AppodealAds built from it together with storage, country and event tracking. Hilt builds the
 * manager first because the ads provider takes it as a parameter.
 */
package com.di

import android.content.Context
import com.appodeal.AppodealAds
import com.appodeal.AppodealManager
import com.common.CountryProvider
import com.common.EventTracker
import com.privenex.domain.repo.PersistentStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppodealAdsModule {

    /**
     * AppodealAds works on the activity that each call hands in, so the application context is
     * not kept.
     */
    @Provides
    @Singleton
    fun provideAppodealAds(
        @ApplicationContext context: Context,
        persistentStorage: PersistentStorage,
        appodealManager: AppodealManager,
        countryProvider: CountryProvider,
        tracker: EventTracker
    ): AppodealAds = AppodealAds(persistentStorage, appodealManager, countryProvider, tracker)

    /**
     * Singleton scope gives every injection point the same manager for the life of the application
     * component.
     */
    @Provides
    @Singleton
    fun provideAppodealManager(
        @ApplicationContext context: Context
    ): AppodealManager = AppodealManager(context)
}
