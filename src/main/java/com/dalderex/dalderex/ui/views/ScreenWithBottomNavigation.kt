/*
 * Provides two Compose screen frames that fill the screen with the theme background and give the
 * caller's column content all height left over. Below the content they place the debug menu and,
 * in ScreenWithBottomNavigation only, the bottom navigation bar. Both frames observe the dashboard
 * view model's UI state and pass it to the debug menu. Private helpers forward a forced-error code
 * to the same view model.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.common.EventTracker
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dorrotra.sdk.tunnelwraps.lorvenix.EventToLorveNix

/**
 * The navigation view model defaults to viewModel(), so callers share the instance kept by the
 * nearest ViewModelStoreOwner unless they pass their own.
 */
@Composable
fun ScreenWithBottomNavigation(dashboardViewModel : DashboardViewModel,
                               navigationViewModel: NavigationViewModel = viewModel(),
                               tracker : EventTracker,
                               navTarget: Navigator.NavTarget,
                               content: @Composable ColumnScope.() -> Unit)
{
    // observeAsState yields null until the LiveData emits, hence the nullable DashboardUi
    // parameter; each later emission recomposes this frame.
    val ui = dashboardViewModel.uiState.observeAsState().value

    Column(modifier = Modifier
        .background(ThemeWrapper.colorsPalette.background)
        .fillMaxSize()
    ) {
        // weight(1f) lets this column take the height remaining after the debug menu and
        // navigation bar are measured, keeping the bar at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            content()

        }

        DebugMenu(ui, dashboardViewModel)

        BottomNavigation(navigationViewModel, tracker, navTarget)
    }
}

/**
 * The same screen frame without the bottom navigation; dialogs are composed after the content.
 */
@Composable
fun SimpleScreen(
    dashboardViewModel: DashboardViewModel,
    tracker: EventTracker,
    content: @Composable ColumnScope.() -> Unit,
    dialogs: @Composable () -> Unit = {},
) {
    val ui = dashboardViewModel.uiState.observeAsState().value

    Column(modifier = Modifier
        .background(ThemeWrapper.colorsPalette.background)
        .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
        DebugMenu(ui, dashboardViewModel)
    }
    // Dialogs sit outside the Column, so the column layout does not size or place them.
    dialogs()
}

@Composable
private fun DebugMenu(ui: DashboardUi?,
                      model: DashboardViewModel) {
}

/**
 * Each force helper differs only in which EventToLorveNix code it passes to requestErrorCrash.
 */
private fun forceErrorAuth(
    model: DashboardViewModel
) {
    model.requestErrorCrash(EventToLorveNix.GET_FORCE_ERROR_AUTH.code)
}

private fun forceBackendError(
    model: DashboardViewModel
) {
    model.requestErrorCrash(EventToLorveNix.GET_FORCE_BACKEND_ERROR.code)
}

private fun forceNotAllowed(
    model: DashboardViewModel
) {
    model.requestErrorCrash(EventToLorveNix.GET_FORCE_NOT_ALLOWED.code)
}

private fun forceNodeFailed(
    model: DashboardViewModel
) {
    model.requestErrorCrash(EventToLorveNix.GET_FORCE_NODE_FAILED.code)
}
