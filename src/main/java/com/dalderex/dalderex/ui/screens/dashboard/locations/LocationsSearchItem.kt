/*
 * Lazy-list item that draws the location search with the view model and the query captured when it
 * was built. A new query needs a new instance. The scope receiver is not used.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LocationsSearchItem(
    private val locationsViewModel: LocationsViewModel,
    private val query: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        LocationSearch(locationsViewModel = locationsViewModel, query = query)
    }
}
