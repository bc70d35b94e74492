/*
 * Exposes the SDK's Vpn along with a static log-level switch. provideRose builds the connect and
 * disconnect use cases, a permission repository and an IO-dispatched coroutine scope. It feeds
 * them into RemoteVpnRose, then wraps that in WireVpn and WireSdkImpl.
 */
package com.dorrotra.sdk

import android.content.Context
import com.dorrotra.sdk.repo.AuthData
import com.dorrotra.sdk.repo.DeviceInfoRepository
import com.dorrotra.sdk.repo.PermissionRepository
import com.dorrotra.sdk.uc.ConnectionRoseUseCaseImpl
import com.dorrotra.sdk.uc.DisconnectUseCaseRoseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface WireSdk {
    fun vpn(): Vpn

    companion object {
        fun setLogLevel(level: Int) {
            // Replaces the shared Logger delegate, so the new level applies to every later log
            // call made through Logger.
            Logger.delegate = LevelLogger(level)
        }

        // entry point to wire sdk
        internal fun provideRose(
            ctx: Context,
            deviceInfoRepository: DeviceInfoRepository,
            authData: AuthData?
        ): WireSdk {
            // Each provideRose call creates its own scope on the IO dispatcher and hands it to
            // RemoteVpnRose.
            val scope = CoroutineScope(Dispatchers.IO)
            val useCase = ConnectionRoseUseCaseImpl(ctx)
            val disconnect = DisconnectUseCaseRoseImpl(ctx)
            val sdk = RemoteVpnRose(
                useCase,
                disconnect,
                PermissionRepository(ctx),
                scope
            )

            return WireSdkImpl(WireVpn(sdk))
        }

    }
}
