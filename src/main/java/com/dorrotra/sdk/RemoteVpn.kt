package com.dorrotra.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Interface for controlling VPN in Wire SDK.
 */
interface RemoteVpn {
    /**
     * Starts the VPN instance on remote endpoint based on the provided [SessionConfig].
     *
     * @param config Configuration for the VPN session.
     * @return A [Result] representing the outcome of the operation, containing the actual [SessionConfig]
     * matching the active session.
     */
    suspend fun start(config: SessionConfig): Result<SessionConfig>
    /**
     * Stops the VPN instance on remote endpoint.
     *
     * @param fullStop If true, performs a full stop of the VPN, including removing the service from the system.
     *                 If false, the VPN service may continue to run in a sticky-idle state.
     * @return A [Result] containing Unit if the action was successful, or an exception otherwise.
     */
    suspend fun stop(fullStop: Boolean): Result<Unit>
    /**
     * Forces the VPN to stop while it's in a connecting state.
     */
    suspend fun forceStopConnecting()
    /**
     * Requests necessary permissions on remote endpoint.
     *
     * @return A [Result] containing Unit if permissions were granted, or an exception otherwise.
     */
    suspend fun requestPermissions(): Result<Unit>
    /**
     * Checks if the necessary permissions are granted on remote endpoint.
     *
     * @return `true` if permissions are granted, `false` otherwise.
     */
    fun hasPermissions(): Boolean
    /**
     * Returns a [Flow] that emits [VpnState] updates on remote endpoint.
     *
     * Whenever the observation starts, it will return the current state of the VPN.
     * Any UI interface should observe the state and update accordingly.
     *
     * @return A [Flow] emitting the current [VpnState].
     */
    fun state(): Flow<VpnState>
    /**
     * Returns the current VPN state.
     */
    suspend fun currentState(): Result<VpnState>
}
