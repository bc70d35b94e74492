/*
 * Pairs the latest stats with the visibility flag. The tick argument is accepted but never used in
 * the result.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnStats

internal class InitializeStatsCombiner 
{
    suspend operator fun invoke(
        tick: Unit,
        stats: ExtVpnStats,
        isVisible: Boolean
    ): Pair<ExtVpnStats, Boolean> {
        return Pair(stats, isVisible)
    }
}
