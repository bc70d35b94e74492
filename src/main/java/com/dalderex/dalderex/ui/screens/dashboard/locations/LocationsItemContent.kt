/*
 * Renders the current location as a lazy-list item whose click only closes.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.privenex.domain.entities.ExtVirtualLocation

internal class LocationsItemContent(
    private val locStateValue: LocationsUi,
    private val close: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // This assumes the state is LocationsUi.Locations; any other subtype throws
        // ClassCastException when the item composes.
        val current = (locStateValue as LocationsUi.Locations).current
        // The clicked location is ignored, so a tap here selects nothing.
        LocationItem(item = current, click = { _: ExtVirtualLocation? -> close() })
    }
}
