package com.dorrotra.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Calls return Result instead of throwing, except state() and forceStopConnecting(). start()
 * returns the config it was given on success, and stop(true) also ends an activation that is still
 * in progress.
 */
interface Vpn {
    /**
     * @return [state]: [Flow] of [VpnState]
     */
    suspend fun state(): Flow<VpnState>

    /**
     * @return [hasPermissions]: [Boolean] - true if vpn permission has been already granted
     */
    suspend fun hasPermissions(): Boolean

    /**
     * @return [requestPermissions]: [Result] of [Unit] - success if vpn permission has been granted
     */
    suspend fun requestPermissions(): Result<Unit>

    /**
     * @param [config] - session config to start with
     * @return [start]: [Result] of [SessionConfig] - returns config or failure otherwise
     */
    suspend fun start(config: SessionConfig): Result<SessionConfig>

    /**
     * @return [currentState]: [Result] of [VpnState] - returns current vpn state
     */
    suspend fun currentState(): Result<VpnState>

    /**
     * @param [fullStop] - if true should terminate activation procedure
     */
    suspend fun stop(fullStop: Boolean): Result<Unit>

    /**
     * This method should terminate activation procedure
     */
    suspend fun forceStopConnecting()
}
