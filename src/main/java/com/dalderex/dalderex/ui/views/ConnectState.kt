/*
 * Collapses a dashboard state and a reconnect flag into one of four display states.
 */
package com.dalderex.dalderex.ui.views

import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi

enum class ConnectState {
    Connecting,
    Reconnecting,
    Connected,
    Idle,
    ;

    companion object {
        fun fromDashboardUi(
            vpnState: DashboardUi?,
            isReconnecting: Boolean?,
        ): ConnectState = when {
            // Dashboard state wins over the flag; a null flag falls to Idle.
            vpnState is DashboardUi.Connected -> Connected
            vpnState is DashboardUi.Connecting -> Connecting
            isReconnecting == true -> Reconnecting
            else -> Idle
        }
    }
}
