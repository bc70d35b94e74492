/*
 * Provides one LicencesRepository for the app, built on the shared SdkRequester from DataModule.
 */
package com.dalderex.dalderex.di

import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.LicencesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LicencesModule {

    @Provides
    @Singleton
    fun provideLicencesRepository(
        sdkRequester: SdkRequester
    ): LicencesRepository = LicencesRepository(sdkRequester)
}
