/*
 * UI state for the dashboard's location picker: either still loading, or loaded with the current
 * location and the full list.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.LocationData

sealed interface LocationsUi {
    object Loading : LocationsUi

    data class Locations(val current: LocationData, val items: List<LocationData>) : LocationsUi
}
