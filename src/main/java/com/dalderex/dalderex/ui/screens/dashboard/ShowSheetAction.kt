/*
 * One tap handler object per row; invoke opens the sheet with no network or state check.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetManager
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetType

/**
 * Opens the split-tunneling sheet from the dashboard's split row.
 */
internal class ShowSheetAction(
    private val vpnState: DashboardUi?,
    private val sheetManager: BottomSheetManager,
    private val navigationViewModel: NavigationViewModel,
) {
    /**
     * changeBottomSheetState(true) is the callback handed to openSheet.
     */
    operator fun invoke() {
        sheetManager.openSheet(BottomSheetType.SplitTunneling) { navigationViewModel.changeBottomSheetState(true) }
    }
}
