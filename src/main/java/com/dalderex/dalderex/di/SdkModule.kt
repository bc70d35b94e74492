/*
 * Builds the app-wide SDK dependencies: two network configs from DaldeRexWireConfigProvider, the
 * local storage repositories, the SdkLorveNixRequester and the ExtApi. WireConfig comes straight
 * from the provider with an empty backend list. AidlWireConfig is rebuilt from the urls, project
 * and appVersion of its own provider call. The requester receives the AIDL config through
 * dagger.Lazy, so that config is built only when the requester first asks for it.
 * DeviceInfoRepository reads appVersion from the plain WireConfig.
 */
package com.dalderex.dalderex.di

import android.content.Context
import com.privenex.domain.interactors.ExtApi
import com.privenex.ext.vpn.ExtApiImpl
import com.dalderex.dalderex.DaldeRexWireConfigProvider
import com.dalderex.dalderex.domain.SdkLorveNixRequester
import com.dorrotra.sdk.WireConfig
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.repo.DeviceIdRepository
import com.dorrotra.sdk.repo.DeviceInfoRepository
import com.dorrotra.sdk.repo.LogBillingRepository
import com.dorrotra.sdk.repo.ProviderStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SdkModule {

    @Singleton
    @Provides
    fun provideAidlConfig(): AidlWireConfig {
        val config = DaldeRexWireConfigProvider.provide(
            // build flavor name
            backends = if ("daldeRexProd".contains("Dev", ignoreCase = true)) {
                listOf(
                    "https://api-one.example/",
                    "https://cdn.example/",
                    "https://api-two.example/"
                )
            } else {
                emptyList()
            }
        )
        return AidlWireConfig(
            urls = config.urls,
            project = config.project,
            appVersion = config.appVersion,
        )
    }

    @Provides
    @Singleton
    fun storageRepository(
        @ApplicationContext context: Context
    ): StorageRepository {
        // Only the application context is held, so this singleton cannot keep an Activity alive.
        return StorageRepository(ctx = context)
    }

    @Provides
    @Singleton
    fun provSdkLorveNixRequester(
        aidlWireConfig: Lazy<AidlWireConfig>,
        storageRepository: StorageRepository,
        @ApplicationContext context: Context
    ): SdkLorveNixRequester {
        // A new ProviderStorageRepository is constructed here, so the requester does not share the
        // singleton from provideProviderStorageRepository.
        return SdkLorveNixRequester(
            wireConfigLazy = aidlWireConfig,
            storageRepository = storageRepository,
            providerStorageRepository = ProviderStorageRepository(context),
            appContext = context,
        )
    }

    @Singleton
    @Provides
    fun provideProviderStorageRepository(
        @ApplicationContext context: Context
    ): ProviderStorageRepository {
        return ProviderStorageRepository(ctx = context)
    }

    @Singleton
    @Provides
    fun provideLogBillingRepository(): LogBillingRepository {
        return LogBillingRepository()
    }

    @Singleton
    @Provides
    fun api(
        @ApplicationContext context: Context,
    ): ExtApi {
        // ExtApiImpl gets the provider object itself rather than a built WireConfig.
        return ExtApiImpl(DaldeRexWireConfigProvider, context)
    }

    /**
     * The same production config that provideAidlConfig starts from.
     */
    @Provides
    @Singleton
    fun provideConfig(): WireConfig = DaldeRexWireConfigProvider.provide(emptyList())

    /**
     * This binding is unscoped, so every injection of DeviceInfoRepository creates a new
     * DeviceIdRepository that uses the singleton WireConfig's appVersion.
     */
    @Provides
    fun devInfo(@ApplicationContext ctx: Context, config: WireConfig): DeviceInfoRepository =
        DeviceIdRepository(ctx, config.appVersion)
}
