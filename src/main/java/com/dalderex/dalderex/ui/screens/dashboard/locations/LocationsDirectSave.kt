/*
 * Turns the view model's save action into a plain function of a DirectLocation, so it can be
 * handed on as a callback.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import com.privenex.domain.entities.DirectLocation

internal class LocationsDirectSave(
    private val locationsViewModel: LocationsViewModel
) : (DirectLocation) -> Unit  {

    override fun invoke(itemNew: DirectLocation) {
        locationsViewModel.clickSaveDirect(itemNew = itemNew)
    }
}
