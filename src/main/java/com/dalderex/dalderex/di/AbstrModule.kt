/*
 * Wires the VPN connection pieces into the app-wide graph. A provided String holding the VPN
 * service action feeds RemoteServiceClient, and that client goes to VpnStateInteractor along with
 * the preference and location repositories and the connecting-time helper. All three bindings are
 * singletons, so every injection point shares one client and one interactor.
 */
package com.dalderex.dalderex.di

import android.content.Context
import com.privenex.domain.interactors.ConnectingTimeHelper
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.RemoteServiceClient
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.UserPrefRepository
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AbstrModule {

    /**
     * The action that the VPN service's manifest entry answers; RemoteServiceClient binds with it.
     */
    @Provides
    @Singleton
    fun provideServerAction(): String = SharedVpnService.VPN_SERVICE_ACTON

    /**
     * Both arguments are themselves singleton-scoped, so the one client is built with the
     * application context and the one service action.
     */
    @Provides
    @Singleton
    fun provideRemoteServiceClient(
        @ApplicationContext context: Context,
        serverAction: String
    ): RemoteServiceClient = RemoteServiceClient(context, serverAction)

    /**
     * ExtApi and the AIDL config stay Lazy, so the interactor is built without them.
     */
    @Provides
    @Singleton
    fun provideVpnInter(
        apiLazy: Lazy<ExtApi>,
        userPreferencesRepository: UserPrefRepository,
        directLocationsRepository: DirectLocationsRepository,
        connectingTimeHelper: ConnectingTimeHelper,
        aidlWireConfigLazy: Lazy<AidlWireConfig>,
        remoteServiceClient: RemoteServiceClient
    ): VpnStateInteractor = VpnStateInteractor(
        apiLazy,
        userPreferencesRepository,
        directLocationsRepository,
        connectingTimeHelper,
        aidlWireConfigLazy,
        remoteServiceClient
    )
}
