/*
 * Renders one editable row of direct locations by index and wires three callbacks to
 * LocationsViewModel: a click, an accepted edit and a rejected edit of the row's DirectLocation.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.privenex.domain.entities.DirectLocation
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel

/**
 * The index given to Item must be within items, or the lookup throws.
 */
class LocationsContentEditableItem(
    private val items : List<DirectLocation>,
    private val locationsViewModel: LocationsViewModel,
    private val dashboardViewModel: DashboardViewModel,
    private val context: Activity,
    private val close: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]

        EditableLabelExample(
            item,
            remember(locationsViewModel, dashboardViewModel, context, close) {{ location: DirectLocation ->
                locationsViewModel.onLocationClicked(location, dashboardViewModel, context, close)
            }},
            remember(locationsViewModel) {{address : DirectLocation ->
                locationsViewModel.onEditAddressAccepted(address)
            }},
            remember(locationsViewModel) {{ address: DirectLocation ->
                locationsViewModel.onEditAddressRejected(address)
            }},
        )
    }
}
