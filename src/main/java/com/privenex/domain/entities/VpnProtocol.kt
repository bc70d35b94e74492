/*
 * Lists the concrete tunnel protocols, each printing a display name, and maps each one to its
 * matching VpnProtocolMode.
 */
package com.privenex.domain.entities

enum class VpnProtocol {
    WireGuard {
        override fun toString() = "WireGuard"
    },
    LorveNix {
        override fun toString() = "LorveNix"
    };

    fun isLorveNix() = this == LorveNix
    fun isWG() = this == WireGuard

    /**
     * The when has no else branch, so adding a constant requires a new mapping here.
     */
    fun modeForProtocol() = when (this) {
        WireGuard -> VpnProtocolMode.WireGuardMode
        LorveNix -> VpnProtocolMode.LorveNixMode
    }
}
