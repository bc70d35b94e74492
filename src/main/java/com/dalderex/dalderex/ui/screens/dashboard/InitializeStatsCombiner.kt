package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnStats

internal class InitializeStatsCombiner 
{
    // The Unit tick only paces the combination, and its value is dropped.
    suspend operator fun invoke(
        t1: Unit,
        t2: ExtVpnStats,
        t3: Boolean
    ): Pair<ExtVpnStats, Boolean> {
        return Pair(t2, t3)
    }
}
