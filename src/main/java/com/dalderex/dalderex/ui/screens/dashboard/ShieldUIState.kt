/*
 * Holds the dashboard values: VPN stats, UI state, remaining time and reward text.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnStats

data class ShieldUIState(
    val vpnStats: ExtVpnStats,
    val vpnState: DashboardUi,
    val vpnTimeLeft: Long,
    val maxRewardText: String
) {
    companion object {
        /**
         * Starting value: no stats, idle, zero time, empty text.
         */
        val empty = ShieldUIState(
            vpnStats = ExtVpnStats.NONE,
            vpnState = DashboardUi.Idle,
            vpnTimeLeft = 0,
            maxRewardText = ""
        )
    }
}
