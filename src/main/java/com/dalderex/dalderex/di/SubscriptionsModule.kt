/*
 * Supplies one app-wide SubscriptionsRepository built on the SdkRequester from the graph, so every
 * injection point shares the same instance. SdkRequester must be resolvable in the singleton
 * component.
 */
package com.dalderex.dalderex.di

import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SubscriptionsModule {

    @Singleton
    @Provides
    fun provideLicencesRepository(
        sdkRequester: SdkRequester
    ): SubscriptionsRepository {
        return SubscriptionsRepository(sdkRequester)
    }
}
