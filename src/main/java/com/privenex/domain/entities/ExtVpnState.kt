/*
 * VPN connection state, built from an integer status code plus an optional error.
 */
package com.privenex.domain.entities

sealed class ExtVpnState {
    object CONNECTING : ExtVpnState()
    object CONNECTED : ExtVpnState()
    object IDLE : ExtVpnState()
    data class ERROR(val ex: Throwable) : ExtVpnState() {
        override fun toString(): String = "ERROR(ex=$ex)"
    }

    override fun toString(): String = this.javaClass.simpleName

    companion object {
        /**
         * Codes 1 to 3 map to fixed states; any other code becomes ERROR, with a placeholder
         * Throwable when exc is null.
         */
        fun from(code: Int, exc: Throwable?): ExtVpnState {
            return when (code) {
                1 -> CONNECTING
                2 -> CONNECTED
                3 -> IDLE
                else -> exc?.let(ExtVpnState::ERROR) ?: ERROR(Throwable("unknown null exception"))
            }
        }
    }
}
