/*
 * Supplies VPN notification message configurations: one general, and one only for paid users.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix.util

import com.dorrotra.sdk.common.VpnNotificationMsgConf

interface VpnInfoChecker {
    fun vpnNotificationMsg(): VpnNotificationMsgConf
    fun vpnNotificationMsgOnlyForPaidUser(): VpnNotificationMsgConf
}
