package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnStats
import com.privenex.domain.entities.Null
import com.privenex.domain.entities.ProtocolData

/**
 * Holds the wg and lorveNix stats side by side; protocol may be absent.
 */
data class StatisticsVpn(
    val wg: ExtVpnStats,
    val lorveNix: ExtVpnStats,
    val protocol: Null<ProtocolData>
)
