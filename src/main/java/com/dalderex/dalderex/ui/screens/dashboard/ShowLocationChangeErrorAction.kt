/*
 * Decides at each tap between the location-change error dialog and the locations sheet; the
 * extension below does the network check.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetManager
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetType

/**
 * The location row: without a network the list can't be fetched, so the no-internet dialog shows
 * instead of the locations sheet.
 */
internal class ShowLocationChangeErrorAction(
    private val vpnState: DashboardUi?,
    private val activity: Context,
    private val sheetManager: BottomSheetManager,
    private val openDialogLocationChangeError: MutableState<Boolean>,
    private val navigationViewModel: NavigationViewModel,
) {
    operator fun invoke() {
        if (!activity.isNetworkAvailable()) {
            openDialogLocationChangeError.value = true
        } else {
            // changeBottomSheetState(true) is passed to openSheet as its callback.
            sheetManager.openSheet(BottomSheetType.Locations) { navigationViewModel.changeBottomSheetState(true) }
        }
    }
}

/**
 * False when the service is missing, when no network is active, or when that network is not
 * connected.
 */
fun Context.isNetworkAvailable(): Boolean =
    getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
