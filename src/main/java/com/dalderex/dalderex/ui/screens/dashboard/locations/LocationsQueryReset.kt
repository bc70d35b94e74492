/*
 * Serves as the cleanup of a DisposableEffect. When the effect is disposed, it resets the view
 * model's query to an empty string.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import androidx.compose.runtime.DisposableEffectResult

class LocationsQueryReset(
    private val locationsViewModel: LocationsViewModel
) : DisposableEffectResult  {

    override fun dispose() {
        locationsViewModel.query(query = "")
    }
}
