package com.dorrotra.sdk.external

import com.wireguard.android.backend.Tunnel

/**
 * A Tunnel implementation that forwards state changes and permission revocation to a WireStateListener.
 * A tunnel name can be set and will be returned as is.
 */
class WireTunnel(
    private val name: String,
    private val listener: WireStateListener
) : Tunnel {
    override fun getName(): String {
        return name
    }

    /**
     * Every state other than UP, including TOGGLE, is reported as OFF.
     */
    override fun onStateChange(newState: Tunnel.State) {
        when (newState) {
            Tunnel.State.UP -> listener.onStateChange(WireState.ON)
            else -> listener.onStateChange(WireState.OFF)
        }
    }


    /**
     * Passed through unchanged; no state change is reported here. The served tunnel library's
     * Tunnel has no such callback, so only a direct call reaches it.
     */
    fun onPermissionsRevoked() {
        listener.onPermissionsRevoked()
    }

}
