package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnStats

/**
 * Contains information about current vpn stats
 * @param stats - vpn stats
 * @param ts - timestamp of the stats
 */
data class DashboardStats(
    val stats: ExtVpnStats,
    val ts: Long
)
