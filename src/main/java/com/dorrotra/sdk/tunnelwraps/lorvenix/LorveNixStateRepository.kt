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
            // Throws unless an instance is registered in WireSdkGlobal.deps under this class.
            return WireSdkGlobal.load(LorveNixStateRepository::class.java) as? LorveNixStateRepository
                ?: throw IllegalArgumentException("Dependency of ${LorveNixStateRepository::class.java.canonicalName} is not registered")
        }
    }

    /**
     * The emit runs in a launched coroutine: the value may lag this call, and quick successive
     * calls may land out of order.
     */
    fun changeState(newState: VpnState) {
        scope.launch {
            state.emit(newState)
        }
    }

    fun changeStats(newStats: VpnStatistics) {
        scope.launch {
            stats.emit(newStats)
        }
    }

    fun state(): Flow<VpnState> = state
    fun statsRes(): Result<VpnStatistics> = runCatching { stats.value }
}
