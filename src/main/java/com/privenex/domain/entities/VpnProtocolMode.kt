/*
 * Lists the protocol modes: AutoMode plus one mode per VpnProtocol. The per-protocol modes print
 * the same names as their protocols.
 */
package com.privenex.domain.entities

enum class VpnProtocolMode {
    AutoMode,
    WireGuardMode {
        override fun toString() = "WireGuard"
    },
    LorveNixMode {
        override fun toString() = "LorveNix"
    };

    fun isLorveNix() = this == LorveNixMode
    fun isWG() = this == WireGuardMode
    fun isAuto() = this == AutoMode

    /**
     * Returns null for AutoMode because it names no single protocol, so the result is nullable.
     */
    fun protocolForMode() = when (this) {
        AutoMode -> null
        WireGuardMode -> VpnProtocol.WireGuard
        LorveNixMode -> VpnProtocol.LorveNix
    }
}
