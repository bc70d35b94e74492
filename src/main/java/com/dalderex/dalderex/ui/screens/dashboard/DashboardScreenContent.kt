/*
 * Renders the dashboard body into the caller's column: a shield section, then a rounded card with
 * the location and split-tunneling header, the main connect button, an optional stop button and,
 * once connected, connection stats. The card background, the button label and what a click does
 * all follow from vpnState, mapped through ConnectState.fromDashboardUi with false as the second
 * argument on every use. Clicks are passed on to the view models, or to action objects launched on
 * the given coroutine scope. The composable holds no state of its own; the only mutable state it
 * touches is the passed-in flag for the location-change error dialog.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.entities.ExtVpnStats
import com.dalderex.dalderex.R
import com.dalderex.dalderex.MainActivity
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationSplitHeaderView
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel
import com.dalderex.dalderex.ui.views.ActionButtonSimpleWithState
import com.dalderex.dalderex.ui.views.ActionButtonWithState
import com.dalderex.dalderex.ui.views.ConnectState
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Dashboard body: shield, location header, connect controls and connection stats.
@Composable
internal fun ColumnScope.DashboardScreenContent(
    dashboardViewModel: DashboardViewModel,
    vpnState: DashboardUi?,
    timeFormatter: TimeFormatter,
    locationsViewModel: LocationsViewModel,
    splitTunnelingViewModel: SplitTunnelingViewModel,
    tracker: EventTracker,
    coroutineScope: CoroutineScope,
    activity: MainActivity,
    sheetManager: BottomSheetManager,
    navigationViewModel: NavigationViewModel,
    connectingCounter: Int?,
    vpnStats: ExtVpnStats?,
    trafficConverter: TrafficConverter,
    openDialogLocationChangeError: MutableState<Boolean>
) {
    // Inner column with 24dp padding at the sides and bottom and none at the top. SpaceBetween
    // spreads its children over any spare height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        Spacer(modifier = Modifier.height(10.dp))

        // A null vpnState falls back to DashboardUi.Idle, so the shield always gets a state. The
        // captcha request is left to the view model.
        ShieldStaff(
            this,
            dashboardViewModel,
            vpnState ?: DashboardUi.Idle,
            timeFormatter,
            { dashboardViewModel.showCaptcha() }
        )

        Spacer(modifier = Modifier.height(10.dp))

        Column(
            modifier = Modifier
                .let {
                    // The start offset (0, +infinity) and end offset (+infinity, 0) make Compose
                    // stretch the gradient to the card bounds. It runs from the bottom-left corner
                    // to the top-right one.
                    if (vpnState is DashboardUi.Connected) {
                        it.background(
                            brush = Brush.linearGradient(
                                listOf(
                                    ThemeWrapper.colorsPalette.locationContainerConnectedStart,
                                    ThemeWrapper.colorsPalette.locationContainerConnectedEnd
                                ),
                                start = Offset(0f, Float.POSITIVE_INFINITY),
                                end = Offset(Float.POSITIVE_INFINITY, 0f)
                            ),
                            shape = RoundedCornerShape(16.dp)
                        )
                    } else {

                        // Every other state, null included, gets a flat primary colour with the
                        // same 16dp corners, so the card shape never changes.
                        it.background(
                            ThemeWrapper.colorsPalette.oldColorPrimary,
                            RoundedCornerShape(16.dp)
                        )
                    }
                }
                .fillMaxWidth()
                .defaultMinSize(minHeight = 50.dp)
                .padding(16.dp)
        ) {
            // isConnected is taken from the vpnState type directly, not from ConnectState. Both
            // expand callbacks launch on coroutineScope and capture the vpnState of the current
            // composition.
            LocationSplitHeaderView(
                isConnected = vpnState is DashboardUi.Connected,
                locationsViewModel = locationsViewModel,
                splitTunnelingViewModel = splitTunnelingViewModel,
                tracker = tracker,
                expand = {
                    coroutineScope.launch {
                        // A new action is built on each tap and invoked at once. It receives the
                        // error-dialog flag together with the sheet manager and navigation model.
                        ShowLocationChangeErrorAction(
                            vpnState = vpnState,
                            activity = activity,
                            sheetManager = sheetManager,
                            openDialogLocationChangeError = openDialogLocationChangeError,
                            navigationViewModel = navigationViewModel
                        ).invoke()
                    }
                },
                expandSplitTunneling = {
                    coroutineScope.launch {
                        ShowSheetAction(
                            vpnState = vpnState,
                            sheetManager = sheetManager,
                            navigationViewModel = navigationViewModel
                        ).invoke()
                    }
                }
            )

            // Only Idle and Connected taps do anything. Taps while Connecting or Reconnecting fall
            // into the empty else and are ignored. In both acting branches the tracker event is
            // recorded before the view model call.
            ActionButtonWithState(
                click = {
                    when (ConnectState.fromDashboardUi(vpnState, false)) {
                        ConnectState.Idle -> {
                            tracker.trackEvent(TypeEvent.ClickConnectBottom)
                            dashboardViewModel.start(activity = activity)
                        }

                        ConnectState.Connected -> {
                            tracker.trackEvent(TypeEvent.ClickDisconnectBottom)
                            dashboardViewModel.stop(
                                activity,
                                userInitiated = true
                            )
                        }

                        else -> {}
                    }
                },
                label = when (ConnectState.fromDashboardUi(vpnState, false)) {
                    // The label when has no else branch, so it must cover every ConnectState case.
                    // It maps each state to its own string.
                    ConnectState.Idle -> stringResource(id = R.string.connect)
                    ConnectState.Reconnecting -> stringResource(id = R.string.reconnecting)
                    // A null counter is shown as 0, so the connecting label still renders before
                    // any count arrives.
                    ConnectState.Connecting -> formatOnCounter(
                        connectingCounter ?: 0,
                        stringResource(id = R.string.connecting)
                    )

                    ConnectState.Connected -> stringResource(id = R.string.disconnect)
                },
                connectState = ConnectState.fromDashboardUi(vpnState, false),
                modifier = Modifier
                    .padding(top = 16.dp))

            // The extra stop button appears only while connecting. It is drawn in the Connected
            // style, calls forceStop and then shows a short toast.
            if (ConnectState.fromDashboardUi(vpnState, false) == ConnectState.Connecting) {
                ActionButtonSimpleWithState(
                    click = {
                        dashboardViewModel.forceStop()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.trying_to_stop_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    label = stringResource(id = R.string.stop),
                    connectState = ConnectState.Connected,
                    modifier = Modifier
                        .padding(top = 8.dp))
            }

            // The stats block shows only for DashboardUi.Connected, which is checked on vpnState
            // itself.
            if (vpnState is DashboardUi.Connected) {
                Spacer(modifier = Modifier.height(16.dp))

                // An empty full-width Box, 1dp high, serves as the divider line above the stats.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ThemeWrapper.colorsPalette.opacityLinesColor)
                ) {}

                // With available stats, the start time comes from connectionStartTs, rx is shown
                // as income and tx as upload, each passed through humanReadableByteCountOld.
                if (vpnStats is ExtVpnStats.AVAIL) {
                    ConnectedInfo2(
                        isStatsAvail = true,
                        startDate = timeFormatter.formatTime(vpnStats.connectionStartTs),
                        income = trafficConverter.humanReadableByteCountOld(vpnStats.rx),
                        upload = trafficConverter.humanReadableByteCountOld(vpnStats.tx)
                    )
                } else {
                    // Without stats, the current time and zero byte counts are shown, and
                    // isStatsAvail = false is passed so ConnectedInfo2 can tell the two cases
                    // apart.
                    ConnectedInfo2(
                        isStatsAvail = false,
                        startDate = timeFormatter.formatTime(System.currentTimeMillis()),
                        income = trafficConverter.humanReadableByteCountOld(0L),
                        upload = trafficConverter.humanReadableByteCountOld(0L)
                    )
                }
            }
        }
    }

    // This spacer sits outside the inner column, in the caller's ColumnScope, so it adds 24dp
    // below the padded column.
    Spacer(modifier = Modifier.height(24.dp))
}
