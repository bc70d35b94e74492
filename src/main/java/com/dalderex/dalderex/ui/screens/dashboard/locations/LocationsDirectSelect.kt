/*
 * Handles a tap on a direct location. If the view model allows the choice, the location is
 * selected and passed to the dashboard's start. The close callback runs afterwards in every case.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import com.privenex.domain.entities.DirectLocation
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel

internal class LocationsDirectSelect(
    private val locationsViewModel: LocationsViewModel,
    private val dashboardViewModel: DashboardViewModel,
    private val context: Activity,
    private val close: () -> Unit
): (DirectLocation) -> Unit {

    override fun invoke(clickOn: DirectLocation) {
        // Null in the first slot means no ext virtual location, and the same pair goes to
        // canSelect, select and start.
        if (locationsViewModel.canSelect(null, clickOn)) {
            locationsViewModel.select(null, clickOn)
            dashboardViewModel.start(context, null, clickOn)
        }
        // Runs even when canSelect refuses.
        close()
    }
}
