/*
 * Handles each pairing of VPN stats with a visibility flag. While the screen is visible, it
 * publishes time-stamped stats, tracks received traffic and, for users who are shown ads, builds
 * the shield texts state. When it is not visible, the pair is dropped entirely.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class InitializeStatsCollector(
    private val model: DashboardViewModel
) : FlowCollector<Pair<ExtVpnStats, Boolean>> {
    override suspend fun emit(value: Pair<ExtVpnStats, Boolean>) {

        val stats = value.first
        val isVisible = value.second
        if (isVisible) {
            val dashboardStats = DashboardStats(stats, System.currentTimeMillis())
            model._uiStats.tryEmit(dashboardStats)
            // Traffic is tracked only for AVAIL stats, using their rx value.
            if (stats is ExtVpnStats.AVAIL) {
                model.tracker.trackTrafficEvents(stats.rx)
            }

            val userCanSeeAds = model.subscriptionsRepository.showAdsByFlag()
            if (userCanSeeAds) {
                // Falls back to Idle when the LiveData has never received a value.
                val uiState = model._uiState.value ?: DashboardUi.Idle
                val gameText = model.bonusGameTextFormatter.bonusUpTo(model.configProvider.getConfigAds())
                val data  = ShieldUIState(
                    stats,
                    uiState,
                    model.adsRep.getFullTime("stats UI"),
                    gameText
                )
                // Only the shield texts emission moves to the main dispatcher. The work before it
                // runs in the caller's context.
                withContext(Dispatchers.Main) {
                    ShieldTextsEmitter(model,data)
                        .emit()
                }
            }
        }
    }

}
