package com.dorrotra.sdk.tunnelwraps.lorvenix.util

import com.dorrotra.sdk.common.VpnNotificationMsgConf

/**
 * Process-wide holder. Both getters return null until a checker is set, and setting null clears it
 * again.
 */
object VpnServiceInfoProvider {
    private var _vpnProtocolChecker: VpnInfoChecker? = null

    private val vpnProtocolChecker: VpnInfoChecker?
        get() = _vpnProtocolChecker

    fun setVpnProtocolChecker(value: VpnInfoChecker?) {
        _vpnProtocolChecker = value
    }

    val vpnNotificationMsg get() = vpnProtocolChecker?.vpnNotificationMsg()

    val vpnNotificationMsgOnlyForPaid get() = vpnProtocolChecker?.vpnNotificationMsgOnlyForPaidUser()

    /**
     * WireGuard has no service in this build, so the VPN service always runs LorveNix.
     */
    fun isWG() = false

    val isLorveNix get() = !isWG()
}
