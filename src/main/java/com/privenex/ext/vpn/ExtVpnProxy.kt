/*
 * Wraps a Wire SDK instance, built once at construction, and exposes it through the domain ExtVpn
 * interface. Each domain call forwards to delegate.vpn() and translates SDK types into domain
 * entities and exceptions. The SDK permission-denied failure becomes
 * ExtVpnPermissionDeniedException in both the state stream and start results. Callers get the
 * single adapter through vpn().
 */
package com.privenex.ext.vpn

import android.app.Notification
import android.util.Log
import com.privenex.domain.entities.ExtSessionConfig
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.ExtVpnStats
import com.privenex.domain.exceptions.ExtVpnException
import com.privenex.domain.exceptions.ExtVpnPermissionDeniedException
import com.privenex.domain.interactors.ExtVpn
import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.VirtualLocation
import com.dorrotra.sdk.VpnState
import com.dorrotra.sdk.WireConfig
import com.dorrotra.sdk.WireSdk
import com.dorrotra.sdk.api.VpnPermissionDeniedException
import com.dorrotra.sdk.repo.DeviceInfoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Adapts the Wire SDK VPN to the domain [ExtVpn] interface.
 */
class ExtVpnProxy(wireConfig: WireConfig, deviceInfoRepository: DeviceInfoRepository) {
    private val delegate: WireSdk

    /**
     * The verbose log level is set before provideWG, so the SDK instance is created with logging
     * already configured.
     */
    init {
        WireSdk.setLogLevel(Log.VERBOSE)

        delegate = WireSdk.provideWG(wireConfig, deviceInfoRepository)
    }

    /**
     * The one adapter object, built once per proxy, that vpn() hands out.
     */
    private val vpn: ExtVpn = object : ExtVpn {

        // The flow is cold, so each collector calls delegate.vpn().state() afresh and sees the SDK
        // states mapped one-to-one in order.
        override fun state(): Flow<ExtVpnState> = flow {
            emitAll(delegate.vpn().state().map { state ->
                Log.d("statesWG", ">> vpn state:: $state")
                when (state) {
                    VpnState.IDLE -> ExtVpnState.IDLE
                    VpnState.CONNECTED -> ExtVpnState.CONNECTED
                    // The SDK's pre-transition phases are folded into the domain's transition
                    // states, so collectors cannot tell PRE_CONNECTING from CONNECTING.
                    VpnState.CONNECTING, VpnState.PRE_CONNECTING -> ExtVpnState.CONNECTING
                    VpnState.PRE_DISCONNECTING, VpnState.DISCONNECTING -> ExtVpnState.DISCONNECTING
                    is VpnState.Error -> {
                        // Only permission denial gets its own domain type; any other SDK error is
                        // wrapped with the original cause.
                        val ex = when (state.ex) {
                            is VpnPermissionDeniedException -> ExtVpnPermissionDeniedException()
                            else -> ExtVpnException(state.ex)
                        }
                        ExtVpnState.ERROR(ex)
                    }

                }
            })
        }

        override suspend fun prepareStarting() {
            delegate.vpn().prepareStarting()
        }

        override suspend fun prepareStopping() {
            delegate.vpn().prepareStopping()
        }

        override suspend fun start(
            sessionConfig: ExtSessionConfig,
            notification: Notification
        ): Result<Unit> {

            // Only the location's id, name and labelId are passed to the SDK.
            val config = SessionConfig(
                location = VirtualLocation(
                    id = sessionConfig.location.id,
                    name = sessionConfig.location.name,
                    labelId = sessionConfig.location.labelId
                )
            )

            // Map the SDK's permission failure to the domain exception
            return delegate.vpn().start(config)
                .recoverCatching {
                    // Throwing inside recoverCatching turns the result into a failure carrying the
                    // thrown exception, so a permission failure is rewritten and others pass
                    // through unchanged; success is untouched.
                    when (it) {
                        is VpnPermissionDeniedException -> throw ExtVpnPermissionDeniedException()
                        else -> throw it
                    }
                }

        }

        override suspend fun stop() {
            delegate.vpn().stop()
        }

        override suspend fun stats(): ExtVpnStats {
            // A failed SDK stats result yields NONE instead of throwing.
            return delegate.vpn().stats().getOrNull()?.let { stats ->
                val wStats = stats.wireStatistics!!
                ExtVpnStats.AVAIL(
                    location = ExtVirtualLocation(
                        id = wStats.location.id,
                        name = wStats.location.name,
                        labelId = wStats.location.labelId
                    ),
                    remoteIp = wStats.remoteIp,
                    connectionStartTime = wStats.connectionStartTs.toLong(),
                    rx = wStats.rx(),
                    tx = wStats.tx()
                )
            } ?: ExtVpnStats.NONE

        }
    }

    fun vpn(): ExtVpn = vpn
}
