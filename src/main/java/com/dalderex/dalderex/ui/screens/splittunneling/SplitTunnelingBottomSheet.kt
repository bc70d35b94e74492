/*
 * Builds the full-height split-tunneling sheet from two view models: split-tunneling state comes
 * from SplitTunnelingViewModel as a StateFlow, and connection state comes from DashboardViewModel
 * as LiveData. On entry the app list is loaded. The sheet then shows either a loading placeholder
 * or a mode toggle, explanatory text, a search field and the app list. Every user action goes back
 * to the view model as a call, carrying the latest dashboard state. Two dialogs appear and
 * disappear by flags in the ui state, and SplitTunnelingDisposeEffect runs when the sheet leaves
 * composition.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.views.AppAlertDialog
import com.dalderex.dalderex.ui.views.GradientSwitch
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Hosts the sheet and takes both view models by default from the nearest ViewModelStoreOwner.
 * onClose is called only from the system back handler here, so any other way of closing is up to
 * the caller.
 */
@Composable
fun SplitTunnelingBottomSheet(
    splitTunnelingViewModel: SplitTunnelingViewModel = viewModel(),
    dashboardViewModel: DashboardViewModel = viewModel(),
    onClose: () -> Unit
) {
    // observeAsState starts from the LiveData's current value, so this state can hold null until
    // the dashboard has published something; that nullable value is what gets passed to the view
    // model calls below.
    val dashboardUiState = dashboardViewModel.uiState.observeAsState()
    val splitTunnelingUiState = splitTunnelingViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Precondition: LocalContext must be the Activity itself, because a plain `as` cast throws
    // ClassCastException for any other Context, such as a wrapper. The activity is needed for
    // stopping the connection and for the dispose effect.
    val activity = LocalContext.current as Activity
    val query = remember { mutableStateOf(false) }

    // The Unit key means the effect is set up once per entry into composition. Its onDispose runs
    // exactly when the sheet leaves, and it builds a fresh SplitTunnelingDisposeEffect with the
    // view model, activity and context before calling dispose.
    DisposableEffect(Unit) {
        onDispose {
            SplitTunnelingDisposeEffect(splitTunnelingViewModel, activity, context).dispose()
        }
    }

    // While the sheet is composed, system back is always taken over and routed to onClose instead
    // of the default back behaviour.
    BackHandler(enabled = true) {
        onClose()
    }

    // The key is the uiState reference, so loadApps runs on first composition and again only if
    // that reference changes. Loading starts after the first frame, so that frame shows whatever
    // loading flag the state already holds.
    LaunchedEffect(splitTunnelingViewModel.uiState) {
        Timber.d("splitTunnelingViewModel LaunchedEffect")
        splitTunnelingViewModel.loadApps()
    }

    Column(
        Modifier
            .background(ThemeWrapper.colorsPalette.locationBottomSheet)
            .fillMaxWidth()
            .fillMaxHeight()
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws a white 48 by 5 dp pill centred at the top of the sheet, above the title.
        Box(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(100.dp)
                )
                .width(48.dp)
                .height(5.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
        )

        Spacer(modifier = Modifier.height(20.dp))

        Box(Modifier.align(Alignment.CenterHorizontally)) {
            TextStyled(
                text = stringResource(R.string.split_tunneling),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // Shown for as long as the flag stays true. Confirm stops the connection through the
        // dashboard view model and then hides the dialog. Cancel only hides the dialog and leaves
        // the connection running.
        if (splitTunnelingUiState.value.applyOnNextConnectDialog) {
            val appName = stringResource(R.string.app_name)
            val applyStringRes =
                stringResource(R.string.split_tunneling_apply_on_next_connect)
            val cancelStringRes = stringResource(com.dalderex.dalderex.R.string.cancel)
            val stopStringRes =
                stringResource(R.string.split_tunneling_apply_on_next_connect_stop)

            AppAlertDialog(
                applyStringRes, appName,
                confirmTitle = stopStringRes,
                confirmAction = {
                    dashboardViewModel.stop(activity, true)
                    splitTunnelingViewModel.hideApplyOnNextConnectDialog()
                },
                cancelTitle = cancelStringRes,
                cancelAction = {
                    splitTunnelingViewModel.hideApplyOnNextConnectDialog()
                }
            )
        }

        // This dialog has only a confirm button and no cancel action, so it closes only through
        // whatever okOnSelectionLimitDialog does to the state.
        if (splitTunnelingUiState.value.limitSelectionDialog) {
            val appName = stringResource(R.string.app_name)
            val descriptionStringRes =
                stringResource(R.string.split_tunneling_limit_selection_description)
            val okStringRes =
                stringResource(R.string.ok)

            AppAlertDialog(
                descriptionStringRes, appName,
                confirmTitle = okStringRes,
                confirmAction = {
                    splitTunnelingViewModel.okOnSelectionLimitDialog()
                },
            )
        }

        // While loading is true, only this 200 dp placeholder is composed; the toggle, search
        // field and list do not exist until loading turns false.
        if (splitTunnelingUiState.value.loading) {
            // Показываем индикатор загрузки
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                TextStyled(
                    text = stringResource(R.string.loading_apps),
                    color = Color.White.copy(alpha = 0.7f)
                )
            }
        } else {
            /* split tunneling type selector */
            val vpnForSelectedApps = splitTunnelingUiState.value.isVpnForSelectedApps

            // The toggle reports true for the selected-apps mode and false for the all-apps mode,
            // and the view model also receives the current, possibly null, dashboard state.
            ToggleButton(vpnForSelectedApps) {
                splitTunnelingViewModel.toggleVpnMode(
                    isVpnForSelectedApps = it,
                    dashboardUiState.value
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
            /* information about mode */
            Box(
                Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(
                        color = ThemeWrapper.colorsPalette.actionButtonConnected,
                        shape = RoundedCornerShape(12.dp)
                    )
            ) {
                // In all-apps mode the explanation string is formatted with the
                // selected_apps_via_vpn label as its argument; in selected-apps mode a fixed
                // string is used with no argument.
                val textStringRes = if (splitTunnelingUiState.value.isVpnForSelectedApps) {
                    stringResource(R.string.split_tunneling_text_about_vpn_mode_selected)
                } else {
                    stringResource(
                        R.string.split_tunneling_text_about_vpn_mode_all,
                        stringResource(R.string.selected_apps_via_vpn)
                    )
                }
                TextStyled(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    text = textStringRes,
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.sp
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            /* search field */
            val searchQuery =
                splitTunnelingViewModel.query.asStateFlow().collectAsState().value
            // The search field is disabled in all-apps mode, so typing is possible only in
            // selected-apps mode.
            AppSearchField(
                query = searchQuery,
                onQueryChange = { splitTunnelingViewModel.query(it) },
                splitTunnelingUiState.value.isVpnForSelectedApps
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The list gets the rounded top background only in selected-apps mode; in all-apps
            // mode it has no background of its own.
            val modifier = if (splitTunnelingUiState.value.isVpnForSelectedApps) {
                Modifier
                    .background(
                        color = ThemeWrapper.colorsPalette.actionButtonConnected,
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
            } else {
                Modifier
            }
            // The ui state is read once here, so the empty check, the rows and their enabled flag
            // all use the same snapshot in this pass.
            val splitTunnelingUi = splitTunnelingUiState.value
            /* apps list */
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(bottom = 32.dp),
            ) {
                // An empty allApps list becomes a single placeholder row rather than a blank list.
                if (splitTunnelingUi.allApps.isEmpty()) {
                    item {
                        EmptyAppsView()
                    }
                } else {
                    // Rows have no explicit key, so they are identified by position. Each toggle
                    // sends the app together with the dashboard state. In all-apps mode every row
                    // is passed enabled = false, so rows are greyed out and taps do nothing.
                    items(splitTunnelingUi.allApps) { app ->
                        AppItem(
                            app = app,
                            onToggle = {
                                splitTunnelingViewModel.toggleAppSelection(app, dashboardUiState.value)
                            },
                            enabled = splitTunnelingUi.isVpnForSelectedApps
                        )
                    }
                }
            }
        }
    }
}


/**
 * Draws two equal halves with weight 0.5 each: the left one sends false (all traffic through the
 * VPN) and the right one sends true (selected apps). The clickable modifier comes before the
 * background, so the whole half reacts to taps.
 */
@Composable
fun ToggleButton(vpnForSelectedApps: Boolean, onModeChange: (Boolean) -> Unit) {
    Box(
        Modifier
            .padding(horizontal = 8.dp)
            .height(40.dp)
            .fillMaxWidth()
            .background(
                color = ThemeWrapper.colorsPalette.actionButtonConnected,
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // Only the active half is painted in the fixed green; the other uses the theme colour. For
        // example, with vpnForSelectedApps = true the left half takes the theme colour and the
        // right half turns green.
        val vpnForAllButton = if (!vpnForSelectedApps) {
            Color(0xFF1FC477)
        } else {
            ThemeWrapper.colorsPalette.actionButtonConnected
        }
        val vpnForSelectedAppsButton = if (vpnForSelectedApps) {
            Color(0xFF1FC477)
        } else {
            ThemeWrapper.colorsPalette.actionButtonConnected
        }
        Row(verticalAlignment = Alignment.Top) {
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .height(40.dp)
                    .fillMaxWidth()
                    .clickable { onModeChange(false) }
                    .background(
                        color = vpnForAllButton,
                        shape = RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                TextStyled(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    text = stringResource(R.string.split_tunneling_all_through_vpn),
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.sp,
                )
            }
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .height(40.dp)
                    .fillMaxWidth()
                    .clickable { onModeChange(true) }
                    .background(
                        color = vpnForSelectedAppsButton,
                        shape = RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                TextStyled(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    text = stringResource(R.string.split_tunneling_selected_through_vpn),
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.sp,
                )
            }
        }
    }
}

/**
 * A controlled field: it shows query and forwards every edit to onQueryChange without keeping text
 * of its own, so the display changes only when the caller supplies a new query.
 */
@Composable
fun AppSearchField(query: String, onQueryChange: (String) -> Unit, enabled: Boolean) {
    Box(Modifier
        .padding(horizontal = 8.dp)
        .fillMaxWidth()) {
        // All three indicator colours are transparent, so the field shows no underline in any
        // state, and the shape alone gives the rounded look.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
            .align(Alignment.CenterStart),
            enabled = enabled,
            placeholder = {
                TextStyled(
                    text = stringResource(R.string.search_apps),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 14.sp
                )
            },
            leadingIcon = {
                Image(
                    painter = painterResource(R.drawable.search),
                    contentDescription = "Search",
                    colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.5f)),
                    modifier = Modifier.size(20.dp)
                )
            },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White,
                backgroundColor = ThemeWrapper.colorsPalette.textInputBackground,

                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * Draws one app row: icon, name and switch. Both the row tap and the switch go to the same
 * onToggle, and both are ignored when enabled is false.
 */
@Composable
fun AppItem(app: AppDataUi, onToggle: () -> Unit, enabled: Boolean) {
    // Disabled rows use grey text, and the same grey is passed to AppImage for the letter
    // fallback.
    val textColor = if (enabled) {
        Color.White
    } else {
        Color.Gray
    }

    // A null filter keeps the icon's own colours; when disabled, a grey tint is drawn over the
    // whole icon.
    val colorFilter = if (enabled) {
        null
    } else {
        ColorFilter.tint(Color.Gray)
    }

    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clickable {
                // The row stays clickable even when disabled, so it still shows touch feedback,
                // but the callback is gated here and the tap is only logged.
                if (enabled) {
                    onToggle()
                } else {
                    Timber.d("tap is disable")
                }
            }
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically
        ) {
            AppImage(
                app,
                colorFilter,
                textColor
            )
            TextStyled(
                modifier = Modifier.padding(start = 12.dp),
                text = app.appName,
                color = textColor,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp
            )
        }

        // The switch shows app.isSelected and throws away the value it proposes; it just calls
        // onToggle, so the new state comes from the view model, not from the switch.
        GradientSwitch(checked = app.isSelected, enabled, {
            if (enabled) onToggle()
        })
    }
}

/**
 * Sizes are plain Ints turned into dp and sp here. With the defaults, the icon is 32 dp, the
 * fallback letter is 14 sp and there is no start padding.
 */
@Composable
fun AppImage(
    app: AppDataUi,
    colorFilter: ColorFilter? = null,
    textColor: Color = Color.White,
    imageSize: Int = 32,
    textSize: Int = 14,
    startSpace: Int = 0
) {
    Box(modifier = Modifier.padding(start = startSpace.dp)) {
        // app.icon is a Drawable, and it is turned into a bitmap each time this branch is
        // composed. The optional colorFilter is applied to that bitmap.
        if (app.icon != null) {
            Image(
                bitmap = app.icon.toBitmap().asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize.dp)
                    .clip(RoundedCornerShape(8.dp)),
                colorFilter = colorFilter
            )
        } else {
            // Заглушка если иконка не загрузилась
            Box(
                modifier = Modifier
                    .size(imageSize.dp)
                    .background(
                        color = Color(0xFF3A4055),
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The fallback shows the uppercased first character of the name; for example,
                // "maps" gives "M", and an empty name gives an empty label on the grey square.
                TextStyled(
                    text = app.appName.take(1).uppercase(),
                    color = textColor,
                    fontSize = textSize.sp
                )
            }
        }
    }
}

/**
 * A centred, dimmed message with 32 dp padding on all sides, used as the only row when the app
 * list is empty.
 */
@Composable
fun EmptyAppsView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        TextStyled(
            text = stringResource(R.string.no_apps_found),
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
