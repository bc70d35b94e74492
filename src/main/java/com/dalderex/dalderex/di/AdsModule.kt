package com.dalderex.dalderex.di

import com.common.CountryProvider
import com.dalderex.dalderex.domain.DaldeRexCountryDetector
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AdsModule {

    /**
     * The CAS app id; the app shows its ads through Appodeal (see GAdsModule), so CasDelegate only
     * holds it.
     */
    @Provides
    @Singleton
    fun provideCasId(): String = "YOUR_CAS_ID"

    @Provides
    @Singleton
    fun provideCountryProvider(): CountryProvider = DaldeRexCountryDetector()
}
