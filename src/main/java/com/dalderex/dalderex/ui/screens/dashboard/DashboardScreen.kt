/*
 * Builds the main dashboard screen with Jetpack Compose. DashboardScreen reads the view models'
 * state and hosts a ModalBottomSheetLayout, with dashboardContent as the page and
 * dashboardSheetContent as the sheet. The BottomSheetManager's currentSheet decides which sheet is
 * open. Effects keyed on it show or hide the Material sheet state, and a swiped-away sheet is
 * written back into the manager and the navigation view model. The error, locations and captcha
 * dialogs and the loading overlay sit in the same Box, above the sheet layout. The remaining
 * composables and string helpers draw the shield area, the time-limit panel and the statistics
 * rows.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.entities.ExtVpnStats
import com.privenex.domain.entities.VpnProtocolMode
import com.dalderex.dalderex.MainActivity
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.CaptchaModalDialog
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dalderex.dalderex.ui.views.ActionButtonStyled2
import com.dalderex.dalderex.ui.views.AppAlertDialog
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.TrackedScreen
import com.dalderex.dalderex.ui.views.bottomsheet.rememberBottomSheetManager
import com.dorrotra.sdk.tunnelwraps.lorvenix.RoseSdkException
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsContent
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingBottomSheet
import com.dalderex.dalderex.ui.views.ScreenWithBottomNavigation
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetManager
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetType
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Root of the dashboard, composed inside DaldeRexTheme. View model state is collected here once
 * and passed down as values, so dashboardContent does not observe the same streams again. The
 * BottomSheetManager is the single source of which sheet is open. The Material sheet state only
 * follows it through the effects below.
 */
@Suppress("unused")
@Composable
fun DashboardScreen(
    timeFormatter: TimeFormatter,
    trafficConverter: TrafficConverter,
    tracker: EventTracker,
    dashboardViewModel: DashboardViewModel,
    settingsViewModel: SettingsViewModel,
    navigationViewModel: NavigationViewModel,
    locationsViewModel: LocationsViewModel,
    dashboardErrorMapper: DashboardErrorMapper,
    splitTunnelingViewModel: SplitTunnelingViewModel,
) = DaldeRexTheme {
    // Reports this screen to the tracker as the main dashboard screen.
    TrackedScreen(type = TypeEvent.MAIN_DASHBOARD, tracker = tracker)

    // The cast throws ClassCastException if the composition's context is not MainActivity, so only
    // that activity can host this screen directly. The activity is later passed to stop() calls
    // and to the notification request.
    val activity = LocalContext.current as MainActivity
    // Upper bound for the sheet's height: the screen height in dp times MAX_HEIGHT_PERCENTAGE. For
    // example, 800 × 0.99 gives 792.dp.
    val screenHeight = (LocalConfiguration.current.screenHeightDp * MAX_HEIGHT_PERCENTAGE).dp

    val bottomSheetManager = rememberBottomSheetManager(300L)

    // Both flags mirror the manager's current sheet and are rewritten by updateSheetsExpanded each
    // time currentSheet changes. They are remembered so they survive recomposition.
    val locationsSheetExpanded = remember {
        mutableStateOf(false)
    }
    val splitTunnelingSheetExpanded = remember {
        mutableStateOf(false)
    }
    // The captcha starts hidden until the view model's flow emits; showCaptcha then decides
    // whether CaptchaModalDialog is drawn.
    val uiStateNotARobot = dashboardViewModel.uiStateNotARobot.collectAsState(initial = CaptchaState(showCaptcha = false, formSubmitted = false))

    // Keyed on Unit, so onDispose runs only when the dashboard leaves composition. It pairs with
    // the true written in onDashboardShown.
    DisposableEffect(Unit) {
        onDispose {
            onDisposeDashboard(dashboardViewModel)
        }
    }

    // Entry points
    LaunchedEffect(dashboardViewModel) {
        // Runs on first composition, and again only if a different DashboardViewModel instance is
        // passed in.
        onDashboardShown(dashboardViewModel, activity, splitTunnelingViewModel)
    }

    // This effect and the show/hide effect below are keyed the same way, so both restart on every
    // change of the current sheet. This one only refreshes the mirror flags.
    LaunchedEffect(bottomSheetManager.currentSheet.value) {
        updateSheetsExpanded(bottomSheetManager, locationsSheetExpanded, splitTunnelingSheetExpanded)
    }

    // skipHalfExpanded makes show() go straight to fully expanded. Starting Hidden means nothing
    // covers the dashboard until the manager opens a sheet.
    val scaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Keyed on visibility, so it also runs once on first composition with the sheet hidden. That
    // first run closes any sheet in the manager and reports the sheet as not expanded.
    LaunchedEffect(scaffoldState.isVisible) {
        onSheetVisibilityChanged( scaffoldState, bottomSheetManager, navigationViewModel )
    }

    val focusManager = LocalFocusManager.current

    // A new sheet value cancels the running show or hide coroutine and starts a new one, so the
    // last requested state wins.
    LaunchedEffect(bottomSheetManager.currentSheet.value) {
        showOrHideSheet(bottomSheetManager, scaffoldState, focusManager)
    }

    // This scope is tied to the composition and is handed to the page and the sheet. Work their
    // handlers launch in it ends when the dashboard leaves.
    val scope = rememberCoroutineScope()

    // observeAsState yields null until the LiveData holds a value, which is why dashboardContent
    // takes a nullable DashboardUi.
    val uiState = dashboardViewModel.uiState.observeAsState().value
    val uiStats = dashboardViewModel.uiStats.collectAsState().value.stats
    // Nullable for the same reason as uiState: no value before the LiveData's first emission.
    val uiConnectingCounter =
        dashboardViewModel.uiConnectingCounter.observeAsState().value
    val uiAdsLoading =
        dashboardViewModel.uiAdsLoading.collectAsState().value

    // The flag is owned here: the content sets it when the locations alert must appear, and the
    // alert's OK button resets it.
    val isAlertShown = remember { mutableStateOf(false) }

    // Asks MainActivity for notification permissions on first composition, and again whenever the
    // view model's activity value changes.
    LaunchedEffect(key1 = dashboardViewModel.activity) {
        requestNotificationPermissions(activity)
    }

    // Applies the navigation bars' top inset, then padding for all system bars.
    // windowInsetsPadding consumes what it applies, so systemBarsPadding does not add that part a
    // second time.
    val modifier = Modifier.windowInsetsPadding(
            WindowInsets.navigationBars.only(
                WindowInsetsSides.Top
            )
        )
        .systemBarsPadding()


    // Box children are stacked in order. The dialogs and the blocking loader come after the sheet
    // layout, so they appear above the dashboard and any open sheet.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Main sheet wrapper
        ModalBottomSheetLayout(
            sheetContent = {
                dashboardSheetContent(
                    scaffoldState,
                    bottomSheetManager,
                    screenHeight,
                    locationsViewModel,
                    dashboardViewModel,
                    settingsViewModel,
                    tracker,
                    scope,
                    navigationViewModel,
                    splitTunnelingViewModel
                )
            },
            sheetState = scaffoldState,
            sheetShape = RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp
            ),
            scrimColor = Color.Black.copy(alpha = 0.5f),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The page beneath the sheet; while a sheet is shown, the scrim darkens it at half
            // opacity.
            dashboardContent(
                dashboardViewModel,
                navigationViewModel,
                tracker,
                uiState,
                timeFormatter,
                locationsViewModel,
                splitTunnelingViewModel,
                scope,
                activity,
                bottomSheetManager,
                uiConnectingCounter,
                uiStats,
                trafficConverter,
                isAlertShown
            )
        }

        // Observes uiState itself and shows a dialog only while the state is an Error.
        AlertDialogDashboardError(
            dashboardViewModel,
            navigationViewModel,
            dashboardErrorMapper,
            tracker
        )

        // isAlertShown is read here, so changing it recomposes the dialog; the callback sets it
        // back to false.
        AlertDialogLocationsLorveNix(
            tracker,
            isAlertShown.value
        ) { isAlertShown.value = false }

        // Confirming the captcha reports the form as submitted to the view model.
        CaptchaModalDialog(uiStateNotARobot.value.showCaptcha) {
            dashboardViewModel.formSubmitted()
        }
        // While ads are loading, the overlay covers the whole dashboard, sheets included, because
        // it is the last child of the Box.
        if (uiAdsLoading) {
            BlockingLoading()
        }
    }
}

/**
 * Shield area of the dashboard, placed in the caller's Column, where it takes the remaining height
 * through weight(1f) and is centred horizontally. What it draws depends on two inputs: the ads
 * flag's premium state and whether uiState is Connected. Premium shows only a connected or idle
 * picture. Otherwise a default picture is drawn together with the time-limit panel, which gets the
 * latest collected time-left state.
 */
@Composable
internal fun ShieldStaff(
    columnScope: ColumnScope,
    dashboardViewModel: DashboardViewModel,
    uiState: DashboardUi,
    timeFormatter: TimeFormatter,
    openAdsClicked: () -> Unit,
) {
    // Collected whatever branch is taken, so the panel in the non-premium branches always receives
    // the current value.
    val uiTimeLeftState = dashboardViewModel.uiConnectedTimeLeft.collectAsState()
    val isPremiumState = dashboardViewModel.uiAdsFlag.observeAsState().value


    val limitForConnection: Long? =
        isPremiumState?.limitForConnection
    val isConnected = uiState is DashboardUi.Connected
    val ctx = LocalContext.current
    Box(
        modifier = with(columnScope) {
            // with(columnScope) gives access to align and weight, which exist only as ColumnScope
            // extensions.
            Modifier
                .align(Alignment.CenterHorizontally)
                .weight(1f)
        },
        contentAlignment = Alignment.Center
    ) {
        // No ads flag yet counts as premium
        if (dashboardViewModel.uiAdsFlag.observeAsState().value?.isPremium ?: true) {
            // Connected selects the connected picture; every other DashboardUi state shows the
            // idle picture.
            if (isConnected) {
                Image(
                    painter = painterResource(
                        R.drawable.connected_dashboard
                    ),
                    contentDescription = null
                )
            } else {
                Image(
                    painter = painterResource(
                        R.drawable.idle_dashboard
                    ),
                    contentDescription = null,
                    alignment = Alignment.Center
                )
            }
        } else {
            // Both non-premium branches draw the same panel. Only the picture differs, and
            // isConnected changes the panel's button text colour.
            if (isConnected) {
                Image(
                    painter = painterResource(
                        R.drawable.ic_connected_default
                    ),
                    contentDescription = null
                )
                ShieldStaffLimitUI(
                    ctx,
                    dashboardViewModel,
                    timeFormatter,
                    isConnected,
                    uiTimeLeftState.value,
                )
            } else {
                Image(
                    painter = painterResource(
                        R.drawable.ic_idle_default
                    ),
                    contentDescription = null,
                    alignment = Alignment.Center,
                )
                ShieldStaffLimitUI(
                    ctx,
                    dashboardViewModel,
                    timeFormatter,
                    isConnected,
                    uiTimeLeftState.value,
                )
            }
        }
    }
}

/**
 * Time-limit panel for non-premium users. Top to bottom it shows a title, the remaining time, two
 * description lines, an add-time button, developer-only buttons and a link to the plans. Every
 * text except the link is resolved through the take...String helpers with the given Context. The
 * fixed 64.dp top and 98.dp bottom spacers keep the surrounding layout the same whatever the text
 * length.
 */
@Composable
private fun ShieldStaffLimitUI(
    ctx: Context,
    dashboardViewModel: DashboardViewModel,
    timeFormatter: TimeFormatter,
    isConnected: Boolean,
    uiState: ShieldUIState,
) {
    val title = takeTitleString(ctx)
    // Formats uiState.vpnTimeLeft; see takeTLeftString for which arguments affect the result.
    val time =
        takeTLeftString(ctx, uiState.vpnStats, uiState.vpnState, uiState.vpnTimeLeft, dashboardViewModel, timeFormatter)
    val descr1 = takeDescr1String(ctx)
    // maxRewardText becomes the format argument of the reward description.
    val descr11 = takeDescr11String(ctx, uiState.maxRewardText)
    val btnTitle = takeBtnTitleString(ctx)

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
        )
        TextStyled(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            color = Color.White,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth()
        )

        TextStyled(
            text = time,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            color = Color.White,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .fillMaxWidth()
        )
        TextStyled(
            text = descr1,
            fontSize = 12.sp,
            letterSpacing = (-0.02).sp,
            color = Color.White,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth()
        )
        TextStyled(
            text = descr11,
            fontSize = 12.sp,
            letterSpacing = (-0.02).sp,
            color = Color.White,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .fillMaxWidth()
        )
        // Passes the Context to addTimeClick, so the view model can start work that needs it. The
        // text colour follows the connection state, by the same rule as the developer buttons.
        ActionButtonStyled2(
            modifier = Modifier
                .width(231.dp)
                .height(40.dp),
            onClick = {
                dashboardViewModel.addTimeClick(ctx)
            },
            text = btnTitle,
            textColor = if(isConnected) Color(0xFF27CD6F) else Color(0xFF2B3142),
        )
        // These buttons exist only when isDeveloperMode() returns true at composition time. They
        // call game() and clearTime() on the view model.
        if (dashboardViewModel.isDeveloperMode()) {
            Spacer(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth()
            )
            ActionButtonStyled2(
                modifier = Modifier
                    .width(231.dp)
                    .height(40.dp),
                onClick = {
                    dashboardViewModel.game()
                },
                text = "Game",
                textColor = if(isConnected) Color(0xFF27CD6F) else Color(0xFF2B3142),
            )
            ActionButtonStyled2(
                modifier = Modifier
                    .width(231.dp)
                    .height(40.dp),
                onClick = {
                    dashboardViewModel.clearTime()
                },
                text = "Drop",
                textColor = if(isConnected) Color(0xFF27CD6F) else Color(0xFF2B3142),
            )
        }

        Spacer(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
        )
        // The link text and the arrow are centred vertically against each other. Only tapping the
        // text, not the arrow, calls goPurchasesPlans().
        Row(verticalAlignment = Alignment.Top) {
            TextStyled(
                text = stringResource(R.string.shield_description2),
                modifier = Modifier
                    .clickable {
                        dashboardViewModel.goPurchasesPlans()
                    }
                    .align(Alignment.CenterVertically),
                fontSize = 12.sp,
                letterSpacing = (-0.02).sp,
                color = Color(0xFF1FC477),
                lineHeight = 16.sp,
                textAlign = TextAlign.Center,
            )
            Image(
                painter = painterResource(R.drawable.ic_right_arrow_angle),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }

        Spacer(
            modifier = Modifier
                .height(98.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Returns the remaining time as text. Only limitForConnection, in milliseconds, is used, passed
 * straight to TimeFormatter.msToTime. Changing ctx, vpnStats, vpnState or the view model alone
 * gives the same string.
 */
fun takeTLeftString(
    ctx: Context,
    vpnStats: ExtVpnStats,
    vpnState: DashboardUi,
    limitForConnection: Long,
    dashboardViewModel: DashboardViewModel,
    timeFormatter: TimeFormatter,
): String {
    return timeFormatter.msToTime(limitForConnection)
}


/**
 * As plain functions rather than composables, these string helpers can be called with any Context,
 * also outside composition.
 */
fun takeTitleString(
    ctx: Context,
): String {
    return ctx.getString(R.string.shield_your_vpn_time)
}

fun takeDescr1String(
    ctx: Context,
): String {
    return ctx.getString(R.string.shield_watch_add_to_stock_up)
}

/**
 * The resource is used as a format string. maxTimeString is passed as its argument, so the reward
 * amount shown comes from the caller, not from the resource.
 */
fun takeDescr11String(
    ctx: Context,
    maxTimeString: String,
): String {
    return ctx.getString(R.string.shield_plus_15_minutes, maxTimeString)
}

fun takeBtnTitleString(
    ctx: Context,
): String {
    return ctx.getString(R.string.shield_det_more_time)
}

@Composable
private fun ProtocolInfoDebug(
    protocolMode: VpnProtocolMode
) {
}

/**
 * Appends one dot per unit of counter after the text and a space. (0..counter).count() is counter
 * + 1, and the loop skips i = 0, leaving counter dots. For example, counter 3 gives count 4 and
 * dots for i = 1, 2, 3, so "Connecting" becomes "Connecting ...". Zero or a negative counter adds
 * no dots, but the trailing space stays.
 */
internal fun formatOnCounter(
    counter: Int,
    text: String
): String {
    var uiConnected = ""
    (0..counter).count().run {
        for(i in 0 until this) {
            if (i >= 1 ) uiConnected += "."
        }
    }
    return "$text $uiConnected"
}

/**
 * Time text above a two-column row: download on the left, aligned to the end, upload on the right,
 * aligned to the start, with a thin divider between them. Labels use a translucent white and
 * values a larger solid white.
 */
@Composable
private fun ConnectedInfo(
    textTime: String, textDownload: String, textUpload: String
) {
    TextStyled(
        text = textTime,
        modifier = Modifier.padding(top = 4.dp),
        color = Color(0x99FFFFFF),
        fontSize = 16.sp,
    )
    // The row and the 1.dp divider are both 60.dp tall, so the divider spans the row. Equal
    // weights give the two columns the same width, mirrored around the divider.
    Box(modifier = Modifier.padding(top = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                horizontalAlignment = Alignment.End,
            ) {
                TextStyled(
                    text = stringResource(R.string.download),
                    fontSize = 16.sp,
                    color = Color(0x99FFFFFF),
                )
                TextStyled(
                    text = textDownload,
                    fontSize = 24.sp,
                    color = Color.White
                )

            }
            Box(
                modifier = Modifier
                    .height(60.dp)
                    .width(1.dp)
                    .background(Color.White.copy(alpha = 0.2f))
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                TextStyled(
                    text = stringResource(R.string.upload),
                    fontSize = 16.sp,
                    color = Color(0x99FFFFFF)
                )
                TextStyled(
                    text = textUpload, fontSize = 24.sp, color = Color.White
                )
            }
        }
    }
}


/**
 * Three equal-width statistic cells in a row, in this order: download, upload, time. isStatsAvail
 * is forwarded to each cell, where it only chooses the text colour.
 */
@Composable
internal fun ConnectedInfo2(isStatsAvail: Boolean, startDate: String, income: String, upload: String) {
    Box(modifier = Modifier.padding(top = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            InfoItem(
                isStatsAvail,
                title = stringResource(R.string.download),
                value = income,
                modifier = Modifier.weight(1f)
            )

            InfoItem(
                isStatsAvail,
                title = stringResource(R.string.upload),
                value = upload,
                modifier = Modifier.weight(1f)
            )

            InfoItem(
                isStatsAvail,
                title = stringResource(R.string.time),
                value = startDate,
                modifier = Modifier.weight(1f)
            )

        }
    }
}

/**
 * A caption above a value, both in one colour. Since the caller's modifier comes first, the 16.dp
 * start and bottom padding is added inside its weight.
 */
@Composable
fun InfoItem(
    colorsState: Boolean,
    title: String,
    value: String,
    modifier: Modifier
) {
    // colorsState true picks the palette's connected colour for both lines; false picks the
    // default info colour.
    val txtColor = if (colorsState) {
        ThemeWrapper.colorsPalette.dashBoardInfoItemConnected
    } else {
        ThemeWrapper.colorsPalette.dashBoardInfoItem
    }
    Column(
        modifier = modifier.padding(start = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TextStyled(text = title, color = txtColor, fontSize = 12.sp)
        TextStyled(text = value, color = txtColor, fontSize = 16.sp)
    }
}

/**
 * Shows the no-internet alert while showDialog is true; otherwise it composes only an empty
 * Column. The title, message and OK button are built by the three small helpers at the end of the
 * file.
 */
@Composable
fun AlertDialogLocationsLorveNix(
    tracker: EventTracker,
    showDialog: Boolean,
    clicked: () -> Unit
) {
    MaterialTheme {
        Column(horizontalAlignment = Alignment.Start) {
            if (showDialog) {
                val context = LocalContext.current
                val msg = context.getString(R.string.error_no_internet)
                // onDismissRequest does nothing, so a back press or a tap outside leaves the
                // dialog open; only OK calls clicked.
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        locationsErrorConfirm(
                            clicked,
                            context
                        )
                    },
                    title = {
                        locationsErrorTitle(context)
                    },
                    text = {
                        locationsErrorText(msg)
                    },
                    backgroundColor = Color(0xFF181E2E),
                )
            }
        }
    }
}

/**
 * Shows an error dialog for a DashboardUi.Error state and tracks the error. If the error's cause
 * is an authentication failure, the choices are sign-in and support; otherwise there is a single
 * OK. Each button hides the dialog, calls stop with isPersist = false and resets the view model
 * state. The navigationViewModel default comes from viewModel(), scoped to the nearest
 * ViewModelStoreOwner.
 */
@Composable
fun AlertDialogDashboardError(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel = viewModel(),
    dashboardErrorMapper: DashboardErrorMapper,
    tracker: EventTracker,
) {
    val uiStateNullable = dashboardViewModel.uiState.observeAsState().value
    val activity = LocalContext.current as MainActivity

    // Nothing is composed until the LiveData holds its first value.
    if (uiStateNullable != null) {
        MaterialTheme {
            val uiState = uiStateNullable
            Column(horizontalAlignment = Alignment.Start) {
                // Hides the dialog as soon as a button is pressed, before the view model's state
                // has changed.
                val openDialog = remember { mutableStateOf(true) }
                if (openDialog.value && uiState is DashboardUi.Error) {
                    val error = uiState.throwable
                    // Reported once for each error while the dialog is shown.
                    LaunchedEffect(error) {
                        tracker.trackError(error)
                    }
                    val context = LocalContext.current
                    // The mapper turns the throwable into the message shown in either dialog.
                    val errorMessage = dashboardErrorMapper.mapError(error)

                    // Only an AuthException that is the error's direct cause selects the
                    // sign-in/support dialog. The error itself and deeper causes are not checked,
                    // so any other error gets the single-button dialog.
                    if (error.cause is RoseSdkException.AuthException) {

                        val dialogTitle = context.getString(R.string.error_title)
                        val confirmLabel = context.getString(R.string.sign_in)
                        val cancelLabel = context.getString(R.string.support)

                        // Sign-in logs out first, then closes, stops, resets and navigates to
                        // sign-in. Support does the same without logging out and opens
                        // ReportProblem instead.
                        AppAlertDialog(
                            message = errorMessage,
                            dialogTitle = dialogTitle,
                            confirmLabel = confirmLabel,
                            cancelLabel = cancelLabel,
                            onConfirm = {
                                dashboardViewModel.logOut()
                                openDialog.value = false
                                dashboardViewModel.stop(
                                    activity = activity,
                                    isPersist = false
                                )
                                dashboardViewModel.resetState()
                                dashboardViewModel.navigateSignIn()
                            },
                            onCancel = {
                                openDialog.value = false
                                dashboardViewModel.stop(
                                    activity = activity,
                                    isPersist = false
                                )
                                dashboardViewModel.resetState()
                                navigationViewModel.navigate(Navigator.NavTarget.ReportProblem)
                            },
                        )

                    } else {

                        val dialogTitle = context.getString(R.string.error_title)
                        val confirmLabel = context.getString(R.string.ok)

                        // OK only closes the dialog, stops and resets; there is no navigation.
                        AppAlertDialog(
                            message = errorMessage,
                            dialogTitle = dialogTitle,
                            confirmLabel = confirmLabel,
                            onConfirm = {
                                openDialog.value = false
                                dashboardViewModel.stop(
                                    activity = activity,
                                    isPersist = false
                                )
                                dashboardViewModel.resetState()
                            }
                        )

                    }
                } else {
                    // Any composition that is not showing the dialog sets the flag back to true,
                    // so the next Error state can open a dialog again.
                    openDialog.value = true
                }
            }
        }
    }
}

/**
 * Logs the new value under the "navi" tag, then passes it to the navigation view model.
 */
private fun setSheetExpanded(
    model: NavigationViewModel,
    expanded: Boolean
) {
    Timber.tag("navi").i("setSheetExpanded = expanded:$expanded")
    model.changeBottomSheetState(expanded)
}

/**
 * Fraction of the screen height a sheet may use; see screenHeight in DashboardScreen.
 */
private const val MAX_HEIGHT_PERCENTAGE = 0.99f

/**
 * The dashboard page with the bottom navigation.
 */
@Composable
private fun dashboardContent(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel,
    tracker: EventTracker,
    uiState: DashboardUi?,
    timeFormatter: TimeFormatter,
    locationsViewModel: LocationsViewModel,
    splitTunnelingViewModel: SplitTunnelingViewModel,
    scope: CoroutineScope,
    activity: MainActivity,
    bottomSheetManager: BottomSheetManager,
    uiConnectingCounter: Int?,
    uiStats: ExtVpnStats,
    trafficConverter: TrafficConverter,
    isAlertShown: MutableState<Boolean>,
) = ScreenWithBottomNavigation(dashboardViewModel, navigationViewModel, tracker, Navigator.NavTarget.Dashboard) {
    // Forwards every argument unchanged. ScreenWithBottomNavigation receives
    // Navigator.NavTarget.Dashboard as its target.
    DashboardScreenContent(
        dashboardViewModel, uiState, timeFormatter, locationsViewModel, splitTunnelingViewModel, tracker, scope,
        activity, bottomSheetManager, navigationViewModel, uiConnectingCounter, uiStats, trafficConverter, isAlertShown
    )
}

/**
 * The open sheet's content: the locations list or split tunneling. A sheet needs some height even
 * while none is open.
 */
@Composable
private fun dashboardSheetContent(
    scaffoldState: ModalBottomSheetState,
    bottomSheetManager: BottomSheetManager,
    screenHeight: Dp,
    locationsViewModel: LocationsViewModel,
    dashboardViewModel: DashboardViewModel,
    settingsViewModel: SettingsViewModel,
    tracker: EventTracker,
    scope: CoroutineScope,
    navigationViewModel: NavigationViewModel,
    splitTunnelingViewModel: SplitTunnelingViewModel,
) = Box(Modifier.heightIn(min = 1.dp, max = screenHeight)) {
    // Closing goes through the manager, which changes currentSheet. The effect in DashboardScreen
    // then hides the sheet, so content never hides the sheet state directly.
    val close = { bottomSheetManager.closeCurrentSheet() }
    // Any other value, including no open sheet, leaves the box empty at its 1.dp minimum.
    when (bottomSheetManager.currentSheet.value) {
        BottomSheetType.Locations -> LocationsContent(locationsViewModel, dashboardViewModel, settingsViewModel, tracker, close)
        BottomSheetType.SplitTunneling -> SplitTunnelingBottomSheet(splitTunnelingViewModel, dashboardViewModel, close)
        else -> {}
    }
}

/** Left: statistics stop reaching the UI. */
private fun onDisposeDashboard(dashboardViewModel: DashboardViewModel) {
    dashboardViewModel.dashboardVisible.value = false
}

/** Shown: statistics, the ads flag, and the split-tunneling row's apps. */
private fun onDashboardShown(
    dashboardViewModel: DashboardViewModel,
    activity: MainActivity,
    splitTunnelingViewModel: SplitTunnelingViewModel,
) {
    dashboardViewModel.dashboardVisible.value = true
    dashboardViewModel.updateAdsFlag()
    splitTunnelingViewModel.loadApps()
}

private fun updateSheetsExpanded(
    bottomSheetManager: BottomSheetManager,
    locationsSheetExpanded: MutableState<Boolean>,
    splitTunnelingSheetExpanded: MutableState<Boolean>,
) {
    // Each flag is true only while that exact sheet type is the open one, so at most one of the
    // two follows any single open sheet.
    locationsSheetExpanded.value = bottomSheetManager.isSheetOpen(BottomSheetType.Locations)
    splitTunnelingSheetExpanded.value = bottomSheetManager.isSheetOpen(BottomSheetType.SplitTunneling)
}

/** A sheet swiped away closes in the manager too; navigation waits while one is open. */
private fun onSheetVisibilityChanged(
    scaffoldState: ModalBottomSheetState,
    bottomSheetManager: BottomSheetManager,
    navigationViewModel: NavigationViewModel,
) {
    // A swipe or scrim tap hides the sheet, and the manager is then told too, so currentSheet no
    // longer names a closed sheet. The show/hide effect then sees no open sheet and calls hide()
    // on a sheet that is already hidden.
    if (!scaffoldState.isVisible) bottomSheetManager.closeCurrentSheet()
    setSheetExpanded(navigationViewModel, scaffoldState.isVisible)
}

/** The manager's sheet is shown, or hidden with the keyboard's focus dropped. */
private suspend fun showOrHideSheet(
    bottomSheetManager: BottomSheetManager,
    scaffoldState: ModalBottomSheetState,
    focusManager: FocusManager,
) {
    if (bottomSheetManager.isAnySheetOpen()) {
        // show() suspends until the expand animation ends, or until a new sheet value restarts the
        // effect and cancels it.
        scaffoldState.show()
    } else {
        focusManager.clearFocus()
        scaffoldState.hide()
    }
}

/**
 * Delegates to MainActivity; the request itself is handled there.
 */
private fun requestNotificationPermissions(activity: MainActivity) {
    activity.requestNotificationPermissions()
}

/**
 * OK button of the locations alert; its text is resolved through the given Context rather than
 * stringResource.
 */
@Composable
private fun locationsErrorConfirm(clicked: () -> Unit, context: Context) =
    TextButton(onClick = clicked) { TextStyled(text = context.getString(R.string.ok), color = Color.White) }

/**
 * Title of the locations alert in white, using the same error title resource as the dashboard
 * error dialog.
 */
@Composable
private fun locationsErrorTitle(context: Context) =
    TextStyled(text = context.getString(R.string.error_title), color = Color.White)

/**
 * Body of the locations alert in white; the message is resolved by the caller and passed in.
 */
@Composable
private fun locationsErrorText(msg: String) = TextStyled(text = msg, color = Color.White)
