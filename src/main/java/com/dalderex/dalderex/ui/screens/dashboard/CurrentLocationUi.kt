/*
 * Models the dashboard's location display as either loading or a resolved location.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.LocationData

sealed interface CurrentLocationUi {
    object Loading: CurrentLocationUi
    data class Location(val current: LocationData): CurrentLocationUi
}
