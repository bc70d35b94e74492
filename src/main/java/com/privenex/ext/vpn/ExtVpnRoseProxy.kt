/*
 * Adapts the SDK's rose VPN to the app's ExtVpn interface. The SDK delegate is built once from the
 * given config and repository. One anonymous ExtVpn wraps it and converts SDK states, exceptions,
 * session configs and statistics into the app's domain types. Callers reach that wrapper through
 * vpnRose(). Stats depend on the location saved by start, so start must run before stats can
 * report anything.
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ExtVpnRoseProxy(
    wireConfig: WireConfig,
    deviceInfoRepository: DeviceInfoRepository
) {

    init {
        // Init blocks and property initializers run in declaration order, so the log level is set
        // before provideRose is called.
        WireSdk.setLogLevel(Log.VERBOSE)
    }

    /**
     * Built once per proxy, while every ExtVpn method calls delegate.vpn() again instead of
     * keeping its result.
     */
    internal val delegate = WireSdk.provideRose(wireConfig, deviceInfoRepository)

    private val vpn: ExtVpn = object : ExtVpn {
        // The SDK's rose statistics carry no location, so the one the session started with is kept.
        private var startedLocation: ExtVirtualLocation? = null

        override fun state(): Flow<ExtVpnState> {
            return flow {
                // The SDK flow is collected inside a new cold flow. Nothing subscribes to the SDK
                // until the returned flow is collected, and each collector gets its own
                // subscription.
                delegate.vpn().state().map { state ->
                    Log.d("statesRose", ">> vpn state:: $state")
                    return@map when (state) {
                        is VpnState.CONNECTED -> ExtVpnState.CONNECTED
                        is VpnState.CONNECTING -> ExtVpnState.CONNECTING
                        is VpnState.DISCONNECTING -> ExtVpnState.DISCONNECTING
                        is VpnState.IDLE -> ExtVpnState.IDLE
                        is VpnState.Error -> {
                            // Permission denial becomes its own domain exception so callers can
                            // tell it apart. Any other cause is wrapped with the SDK exception
                            // kept.
                            val e = if (state.ex is VpnPermissionDeniedException) {
                                ExtVpnPermissionDeniedException()
                            } else {
                                ExtVpnException(state.ex)
                            }
                            ExtVpnState.ERROR(e)
                        }
                        // PRE_CONNECTING is matched as a value and PRE_DISCONNECTING by type. Both
                        // fold into the ordinary transitional states, so the domain never sees the
                        // pre-phases.
                        VpnState.PRE_CONNECTING -> ExtVpnState.CONNECTING
                        is VpnState.PRE_DISCONNECTING -> ExtVpnState.DISCONNECTING
                    }
                }.collect(this)
            }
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
            // Saved before the SDK start is tried, so it stays set even when start fails.
            startedLocation = sessionConfig.location
            val sdkSessionConfig = SessionConfig(
                location = VirtualLocation(
                    id = sessionConfig.location.id,
                    name = sessionConfig.location.name,
                    labelId = sessionConfig.location.labelId
                )
            )
            return delegate.vpn().start(sdkSessionConfig, notification)
                .fold(
                    {
                        Result.success(Unit)
                    },
                    {
                        // Wrapping a throw in runCatching turns the mapped exception into
                        // Result.failure. For example, VpnPermissionDeniedException comes back as
                        // failure(ExtVpnPermissionDeniedException), and other errors pass through
                        // unchanged.
                        runCatching {
                            throw if (it is VpnPermissionDeniedException) {
                                ExtVpnPermissionDeniedException()
                            } else {
                                it
                            }
                        }
                    }
                )
        }

        override suspend fun stop() {
            delegate.vpn().stop()
        }

        override suspend fun stats(): ExtVpnStats =
            delegate.vpn().stats().fold(sdkVpnStatistics@{
                // NONE is returned when the SDK has no rose statistics, when no location was saved
                // by start, or when the stats call itself fails. remoteIp is always empty here.
                if (it.roseStatistics == null) return@sdkVpnStatistics ExtVpnStats.NONE

                val stats = ExtVpnStats.AVAIL(
                    location = startedLocation ?: return@sdkVpnStatistics ExtVpnStats.NONE,
                    startConnectTimeMs = it.roseStatistics!!.startConnectTimeMs,
                    remoteIp = "",
                    rx = it.roseStatistics!!.rx,
                    tx = it.roseStatistics!!.tx
                )
                return@sdkVpnStatistics stats
            }, {
                ExtVpnStats.NONE
            })

    }

    /**
     * Returns the same instance every time, so all callers share startedLocation.
     */
    fun vpnRose(): ExtVpn = vpn

}
