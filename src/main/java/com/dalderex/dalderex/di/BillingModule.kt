/*
 * Builds the billing chain from the bottom up. BillingStorage wraps PreferencesRepository,
 * BackendBillingRepository joins ExtApi with SdkRequester, and BillingRepository takes both along
 * with LogBillingRepository and the application context. Each binding is a singleton, so every
 * holder of BillingRepository shares one storage and one backend.
 */
package com.dalderex.dalderex.di

import android.content.Context
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.BackendBillingRepository
import com.dalderex.dalderex.domain.repository.BillingRepository
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage
import com.dorrotra.sdk.repo.LogBillingRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class BillingModule {

    /**
     * Backend calls go through the same singleton SdkRequester that DataModule assembles.
     */
    @Provides
    @Singleton
    fun provideBackendBillingRepository(
        api: ExtApi,
        sdkRequester: SdkRequester
    ): BackendBillingRepository = BackendBillingRepository(api, sdkRequester)

    /**
     * One Play Billing connection for the app, built on the application context.
     */
    @Provides
    @Singleton
    fun provideBillingRepository(
        @ApplicationContext context: Context,
        backendBillingRepository: BackendBillingRepository,
        billingStorage: BillingStorage,
        logBillingRepository: LogBillingRepository
    ): BillingRepository = BillingRepository(context, backendBillingRepository, billingStorage, logBillingRepository)

    /**
     * Billing state is kept in the shared preferences repository, not in a store of its own.
     */
    @Provides
    @Singleton
    fun provideBillingStorage(
        storage: PreferencesRepository
    ): BillingStorage = BillingStorage(storage)
}
