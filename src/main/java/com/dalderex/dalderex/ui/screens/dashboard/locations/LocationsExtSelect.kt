/*
 * Handles a tap on an ext virtual location. If the view model allows the choice, the location is
 * selected and passed to the dashboard's start. The close callback then runs in every case.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import com.privenex.domain.entities.ExtVirtualLocation
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel

internal class LocationsExtSelect(
    private val locationsViewModel: LocationsViewModel,
    private val dashboardViewModel: DashboardViewModel,
    private val context: Activity,
    private val close: () -> Unit
) : (ExtVirtualLocation?) -> Unit {

    override fun invoke(location: ExtVirtualLocation?) {
        // The location goes in the first slot with null for the direct slot. A null location
        // reaches all three calls unchanged.
        if (locationsViewModel.canSelect(location, null)) {
            locationsViewModel.select(location, null)
            dashboardViewModel.start(context, location, null)
        }
        // Runs even when canSelect refuses.
        close()
    }
}
