/*
 * Implements Vpn by forwarding each of its seven overridden calls unchanged to the wrapped
 * RemoteVpn, adding no state, logic or error handling; results and Result failures pass straight
 * through.
 */
package com.dorrotra.sdk

internal class WireVpn(
    private val remoteVpn: RemoteVpn,
) : Vpn {
    override suspend fun start(config: SessionConfig): Result<SessionConfig> = remoteVpn.start(config)
    override suspend fun stop(fullStop: Boolean): Result<Unit> = remoteVpn.stop(fullStop)
    override suspend fun forceStopConnecting() = remoteVpn.forceStopConnecting()
    override suspend fun state() = remoteVpn.state()
    override suspend fun currentState() = remoteVpn.currentState()
    override suspend fun requestPermissions() = remoteVpn.requestPermissions()
    override suspend fun hasPermissions() = remoteVpn.hasPermissions()
}
