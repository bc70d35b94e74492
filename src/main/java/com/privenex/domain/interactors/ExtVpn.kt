/*
 * Contract for the VPN: a state flow, stats, starting and stopping sessions, and hooks that
 * receive state and statistics pushed from the remote service.
 */
package com.privenex.domain.interactors

import android.app.Notification
import com.privenex.domain.entities.ExtSessionConfig
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.ExtVpnStats
import kotlinx.coroutines.flow.Flow

interface ExtVpn {

    fun state(): Flow<ExtVpnState>

    suspend fun stats(): ExtVpnStats

    suspend fun start(sessionConfig: ExtSessionConfig, notification: Notification? = null): Result<Unit>

    suspend fun stop()

    /**
     * Takes the connect start time along with the rx and tx counters.
     */
    fun incomingStatisticFromAIDL(startConnectTimeMs: Long, rx: Long, tx: Long)

    fun incomingStateFromAIDL(code: Int, exception: Throwable?)

    suspend fun prepareStarting()

    suspend fun prepareStopping()

    suspend fun forceStopConnecting()

}
