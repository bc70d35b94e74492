/*
 * Re-emits the current stats with a fresh timestamp and returns whether tryEmit accepted it.
 */
package com.dalderex.dalderex.ui.screens.dashboard

internal class StatsRefresher(
    private val model: DashboardViewModel
) {
    suspend operator fun invoke(): Boolean
        = model._uiStats.tryEmit(model._uiStats.value.copy(ts = System.currentTimeMillis()))
}
