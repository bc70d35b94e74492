/*
 * Models VPN states as a sealed hierarchy with int codes; Error carries a Throwable.
 */
package com.dorrotra.sdk

sealed class VpnState(val code: Int) {
    object CONNECTING : VpnState(1)
    object CONNECTED : VpnState(2)
    object IDLE : VpnState(3)
    object DISCONNECTING : VpnState(3)
    data class Error(val stCode: Int = -1, val ex: Throwable) : VpnState(stCode)
}
