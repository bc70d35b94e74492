/*
 * Thin composable wrappers: each builds a row object and invokes it, passing the LazyItemScope as
 * this where the row needs one, so callers in a LazyColumn only hand over data and view models.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.screens.splittunneling.AppDataUi
import com.privenex.domain.entities.DirectLocation

// The rows of the locations sheet and of the dashboard's split-tunneling row, over the row classes
// beside them.

@Composable
fun LazyItemScope.LocationsHeaderItem(locations: LocationsUi, close: () -> Unit) =
    LocationsItemContent(locations, close)(this)

@Composable
fun LazyItemScope.LocationsDeveloperItem(locationsViewModel: LocationsViewModel) =
    LocationsAddDirectionButton(locationsViewModel)(this)

/**
 * A tap goes through LocationsExtSelect, which gets both view models, the Activity and close.
 */
@Composable
fun LocationListItem(
    item: LocationDataUi,
    locationsViewModel: LocationsViewModel,
    dashboardViewModel: DashboardViewModel,
    context: Activity,
    close: () -> Unit,
) = LocationItem(item, LocationsExtSelect(locationsViewModel, dashboardViewModel, context, close))

/**
 * One direct location with three handlers for select, save and delete; save and delete use
 * locationsViewModel alone.
 */
@Composable
fun DirectLocationItem(
    item: DirectLocation,
    locationsViewModel: LocationsViewModel,
    dashboardViewModel: DashboardViewModel,
    context: Activity,
    close: () -> Unit,
) = EditableLabelExample(
    item,
    LocationsDirectSelect(locationsViewModel, dashboardViewModel, context, close),
    LocationsDirectSave(locationsViewModel),
    LocationsDirectDelete(locationsViewModel),
)

@Composable
fun LazyItemScope.SelectedAppItem(app: AppDataUi) = LocSplitRowAppImage(app)(this)
