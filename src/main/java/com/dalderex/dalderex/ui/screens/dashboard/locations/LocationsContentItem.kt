/*
 * Renders one read-only location row: the row looks up its LocationDataUi by index and gives
 * LocationItem a click callback that forwards to LocationsViewModel.onLocationClicked.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel

class LocationsContentItem(
    private val items : List<LocationDataUi>,
    private val locationsViewModel: LocationsViewModel,
    private val dashboardViewModel: DashboardViewModel,
    private val context: Activity,
    private val close: () -> Unit,
){
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]

        LocationItem(
            item,
            remember(locationsViewModel, dashboardViewModel, context, close) {{ location: LocationDataUi ->
                locationsViewModel.onLocationClicked(location, dashboardViewModel, context, close)
            }}
        )
    }
}
