/*
 * Locations screen state: either still loading, or holding the current location, listed locations
 * and direct locations.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import com.privenex.domain.entities.DirectLocation

sealed interface LocationsUi {

    /**
     * Carries no data, so every use shares one instance.
     */
    object Loading : LocationsUi

    data class Locations(
        val current: LocationDataUi,
        val items: List<LocationDataUi>,
        val directItems: List<DirectLocation>,
    ) : LocationsUi
}
