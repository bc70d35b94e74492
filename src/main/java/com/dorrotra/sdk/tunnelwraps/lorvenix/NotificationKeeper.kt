/*
 * Builds the VPN service's notification from the message configuration in VpnServiceInfoProvider
 * and posts it through DaldeRexNotificationBuilder. All functions live in the companion object and
 * share one mutable notification field: each builder overwrites it and then posts whatever it
 * holds. When the relevant configuration is null, most show functions skip building but still post
 * the notification left by an earlier call, so the order of calls decides what appears. Only
 * showBackgroundNotification posts nothing in that case, and showJustNotification bypasses the
 * field entirely.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.app.Notification
import android.app.Service
import android.net.VpnService
import android.util.Log
import com.dorrotra.sdk.common.DaldeRexNotificationBuilder
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnServiceInfoProvider
import java.util.Locale

class NotificationKeeper {
    companion object {
        /**
         * Holds the last notification built by any show function. It is shared by all callers and
         * stays null until the first successful build.
         */
        var notification: Notification? = null

        fun showBackgroundNotification(vpnService: VpnService, isForeground: Boolean, from: String) {
            // The subtitle joins the configured background string with the caller's from label,
            // after a colon.
            VpnServiceInfoProvider.vpnNotificationMsg?.let { msgConf ->
                notification = DaldeRexNotificationBuilder.createBackgroundNotification(
                    vpnService,
                    msgConf.lorveNixStandardMsg,
                    subtitleStr = "${vpnService.getString(msgConf.lorveNixBackgroundProcessSubMsg)}: $from",
                    smallIcon = msgConf.smallIcon,
                    largeIcon = msgConf.largeIcon
                )
                notification?.let {
                    DaldeRexNotificationBuilder.showServiceNotification(vpnService, it, isForeground)
                }
            }
        }

        fun showNotification(vpnService: VpnService, isKillSwitchEnabled: Boolean, isForeground: Boolean) {
            VpnServiceInfoProvider.vpnNotificationMsg?.let { msgConf ->
                if (isKillSwitchEnabled) {
                    notification = DaldeRexNotificationBuilder.createNotification(
                        vpnService,
                        msgConf.lorveNixMsgOnKillSwitch,
                        msgConf.lorveNixSubMsgOnKillSwitch,
                        smallIcon = msgConf.smallIcon,
                        largeIcon = msgConf.largeIcon
                    )
                } else {
                    notification = DaldeRexNotificationBuilder.createNotification(
                        vpnService,
                        msgConf.lorveNixStandardMsg,
                        msgConf.lorveNixStandardSubMsg,
                        smallIcon = msgConf.smallIcon,
                        largeIcon = msgConf.largeIcon
                    )
                }
            }

            // Reached even when the configuration was null, which reposts the previous
            // notification if one exists.
            notification?.let {
                DaldeRexNotificationBuilder.showServiceNotification(vpnService, it, isForeground)
            }
        }

        /**
         * Posts the caller's notification as given, without storing it in the shared field.
         */
        fun showJustNotification(vpnService: Service, notification: Notification, isForeground: Boolean) {
            DaldeRexNotificationBuilder.showServiceNotification(vpnService, notification, isForeground)
        }

        fun showNotificationWithLimitStart(vpnService: VpnService, isKillSwitchEnabled: Boolean, startTs: Long, limitT: Long) {

            val vpnNotificationMsg = VpnServiceInfoProvider.vpnNotificationMsg
            Log.d("State", "limitT=$limitT isKillSwitchEnabled=$isKillSwitchEnabled")
            Log.d("State", "msgConf=\n$vpnNotificationMsg")
            vpnNotificationMsg?.let { msgConf ->
                val smallIconToShow = msgConf.smallIcon
                val largeIconToShow = msgConf.largeIcon

                var subtitle: Int? = null
                var subtitleStr: String? = null
                var title: Int
                // Any nonzero limitT selects the limit branch; the value itself is only logged. In
                // that branch the integer subtitle stays null and a formatted string is passed
                // instead, and the kill switch flag is ignored.
                if(limitT != 0L){
                    title = msgConf.lorveNixStandardMsg

                    val _startedWithLimit = vpnService.getString(msgConf.startedWithLimit)
                    val _stoppedIn = vpnService.getString(msgConf.stoppedIn)
                    // startedWithLimit is used as the format pattern. Its two arguments are the
                    // start time as local HH:mm, for example 14:05, and the stoppedIn text.
                    subtitleStr = java.lang.String.format(
                        Locale.getDefault(),
                        _startedWithLimit,
                        timeMsToFormat(startTs, "HH:mm"),
                        _stoppedIn
                    )

                } else {
                    if (isKillSwitchEnabled) {
                        title = msgConf.lorveNixMsgOnKillSwitch
                        subtitle = msgConf.lorveNixSubMsgOnKillSwitch
                    } else {
                        title = msgConf.lorveNixStandardMsg
                        subtitle = msgConf.lorveNixStandardSubMsg
                    }
                }
                Log.d("State", "subtitleStr=$subtitleStr subtitle=$subtitle")
                notification = DaldeRexNotificationBuilder.createNotification(
                    vpnService,
                    title,
                    subtitle,
                    subtitleStr,
                    smallIconToShow,
                    largeIconToShow
                )
            }

            notification?.let {
                // Always passes true for isForeground, whereas the stop and paid-only variants
                // pass false.
                DaldeRexNotificationBuilder.showServiceNotification(vpnService, it, true)
            }
        }

        fun showNotificationWithLimitStop(vpnService: VpnService) {
            VpnServiceInfoProvider.vpnNotificationMsg?.let { msgConf ->
                val title = msgConf.lorveNixStandardMsg
                val smallIconToShow = msgConf.smallIcon
                val largeIconToShow = msgConf.largeIcon

                // The subtitle is a resolved string, so the integer subtitle passed to the builder
                // is null.
                val subtitleStr = vpnService.getString(msgConf.stoppedByLimit)

                notification = DaldeRexNotificationBuilder.createNotification(vpnService, title, null, subtitleStr, smallIconToShow, largeIconToShow)
            }

            notification?.let {
                DaldeRexNotificationBuilder.showServiceNotification(vpnService, it, false)
            }
        }

        fun showNotificationOnlyForPaid(vpnService: VpnService) {
            // Reads a separate configuration, vpnNotificationMsgOnlyForPaid, and uses its standard
            // submessage as the subtitle string.
            VpnServiceInfoProvider.vpnNotificationMsgOnlyForPaid?.let { msgConf ->
                val title = msgConf.lorveNixStandardMsg
                val smallIconToShow = msgConf.smallIcon
                val largeIconToShow = msgConf.largeIcon

                val subtitleStr = vpnService.getString(msgConf.lorveNixStandardSubMsg)

                notification = DaldeRexNotificationBuilder.createNotification(vpnService, title, null, subtitleStr, smallIconToShow, largeIconToShow)
            }

            notification?.let {
                DaldeRexNotificationBuilder.showServiceNotification(vpnService, it, false)
            }
        }
    }
}
