package com.dorrotra.sdk.external

/**
 * Interface to notify about connection state and permission result
 */
interface WireStateListener {

    /**
     * Receives ON when the tunnel is UP, OFF otherwise.
     */
    fun onStateChange(newState: WireState)

    fun onPermissionsRevoked()
}
