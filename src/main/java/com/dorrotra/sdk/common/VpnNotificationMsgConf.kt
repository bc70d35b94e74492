/*
 * Carries fifteen Int values for notification text and icons; most come as message and sub-message
 * pairs for kill-switch or standard cases, and smallIcon and largeIcon match createNotification's
 * drawable parameters.
 */
package com.dorrotra.sdk.common

data class VpnNotificationMsgConf(
    val wgMsgOnKillSwitch: Int,
    val wgSubMsgOnKillSwitch: Int,
    val wgStandardMsg: Int,
    val wgStandardSubMsg: Int,
    val lorveNixMsgOnKillSwitch: Int,
    val lorveNixSubMsgOnKillSwitch: Int,
    val lorveNixStandardMsg: Int,
    val lorveNixStandardSubMsg: Int,
    val startedWithLimit: Int,
    val stoppedByLimit: Int,
    val stoppedIn: Int,
    val smallIcon: Int,
    val largeIcon: Int,
    val lorveNixBackgroundProcessSubMsg: Int,
    val lorveNixAction: Int

)
