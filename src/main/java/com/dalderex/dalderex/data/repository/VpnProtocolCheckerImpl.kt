/*
 * Supplies the VPN SDK, through the VpnInfoChecker interface, with the string, drawable and mipmap
 * resource IDs it uses to build its notifications. Both methods return a new
 * VpnNotificationMsgConf holding the same fifteen IDs except the eighth. That entry is the regular
 * active-notification content in one method and an always-on message in the other.
 */
package com.dalderex.dalderex.data.repository

import com.dalderex.dalderex.R
import com.dorrotra.sdk.common.VpnNotificationMsgConf
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker
import javax.inject.Inject

class VpnProtocolCheckerImpl @Inject constructor(

) : VpnInfoChecker {
    override fun vpnNotificationMsg(): VpnNotificationMsgConf {
        // Arguments are positional and all are Int resource IDs, so the compiler cannot catch two
        // of them being swapped; the order must follow the VpnNotificationMsgConf parameters. The
        // active title and content appear twice, once as the regular pair and once after the
        // lorvenix kill-switch pair.
        return VpnNotificationMsgConf(
            R.string.vpn_kill_switch_active_notification_title,
            R.string.vpn_kill_switch_active_notification_content,
            R.string.vpn_active_notification_title,
            R.string.vpn_active_notification_content,
            R.string.vpn_lorvenix_kill_switch_active_notification_title,
            R.string.vpn_lorvenix_kill_switch_active_notification_content,
            R.string.vpn_active_notification_title,
            R.string.vpn_active_notification_content,
            R.string.vpn_started_with_limit,
            R.string.vpn_stopped_by_limit,
            R.string.vpn_stopped_in_one_hour,
            R.drawable.ic_dashboard_icon,
            R.mipmap.ic_launcher,
            R.string.vpn_backgroung_notification_synch,
            R.string.disconnect
        )
    }

    override fun vpnNotificationMsgOnlyForPaidUser() : VpnNotificationMsgConf {
        // Differs from vpnNotificationMsg only in the eighth argument, so a change to any other
        // shared entry has to be made in both methods.
        return VpnNotificationMsgConf(
            R.string.vpn_kill_switch_active_notification_title,
            R.string.vpn_kill_switch_active_notification_content,
            R.string.vpn_active_notification_title,
            R.string.vpn_active_notification_content,
            R.string.vpn_lorvenix_kill_switch_active_notification_title,
            R.string.vpn_lorvenix_kill_switch_active_notification_content,
            R.string.vpn_active_notification_title,
            R.string.vpn_alwayss_on_notification_message,
            R.string.vpn_started_with_limit,
            R.string.vpn_stopped_by_limit,
            R.string.vpn_stopped_in_one_hour,
            R.drawable.ic_dashboard_icon,
            R.mipmap.ic_launcher,
            R.string.vpn_backgroung_notification_synch,
            R.string.disconnect
        )
    }
}
