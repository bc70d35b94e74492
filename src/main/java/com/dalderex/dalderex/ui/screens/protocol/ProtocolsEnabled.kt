package com.dalderex.dalderex.ui.screens.protocol

import com.privenex.domain.entities.VpnProtocol

/**
 * Protocol settings available for connection
 */
data class ProtocolsEnabled(
    val rose: Boolean,
) {
    /**
     * Only LorveNix maps to a flag; any other protocol reads as disabled.
     */
    fun isEnableProtocol(protocol: VpnProtocol): Boolean {
        return when (protocol) {
            VpnProtocol.LorveNix -> rose
            else -> false
        }
    }
}
