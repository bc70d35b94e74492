/*
 * Keeps VPN state and the latest statistics in state flows, starting at IDLE and default
 * statistics; callers get the instance through WireSdkGlobal.load.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import com.dorrotra.sdk.VpnState
import com.dorrotra.sdk.WireSdkGlobal
import com.dorrotra.sdk.external.VpnStatistics

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class LorveNixStateRepository {
    private val scope = GlobalScope
    private val state = MutableStateFlow<VpnState>(VpnState.IDLE)
    private val stats = MutableStateFlow(VpnStatistics())

    companion object {
        fun provideSelf(): LorveNixStateRepository {
            return WireSdkGlobal.load(LorveNixStateRepository::class.java)
        }
    }

    /**
     * The value is set directly on the calling thread, so successive calls land in call order.
     */
    fun changeState(newState: VpnState) {
        state.value = newState
    }

    fun changeStats(newStats: VpnStatistics) {
        // Emission runs in a launched coroutine, so a stats read right after this call may still
        // return the old value, and concurrent calls can finish out of order.
        scope.launch {
            stats.emit(newStats)
        }
    }

    fun state(): Flow<VpnState> = state
    fun statsRes(): Result<VpnStatistics> = runCatching { stats.value }
}
