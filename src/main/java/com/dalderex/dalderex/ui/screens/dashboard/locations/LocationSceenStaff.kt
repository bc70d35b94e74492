/*
 * Compose UI for the dashboard's location and split-tunneling controls, and for the bottom sheet
 * that lists locations. LocationSplitHeaderView reads the split-tunneling and locations view
 * models and draws up to two LocSplitRow rows with a divider between them. Each tappable part of a
 * row logs an event through the tracker and then calls the matching expand callback.
 * LocationsContent is the sheet: it starts loading on first composition, shows a spinner while
 * loading, then builds a lazy list with search, header, an optional developer section and the
 * locations. The search query lives in LocationsViewModel and is cleared when the sheet leaves
 * composition.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.screens.dashboard.fallbackPainterResource
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingUi
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel
import kotlinx.coroutines.flow.asStateFlow

/**
 * Draws one selectable location as a flag image and a name. The whole padded row is the tap
 * target.
 */
@Composable
fun LocationItem(
    item: LocationDataUi,
    click: (ExtVirtualLocation?) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .clickable {
                // The callback gets item.virtualLocation, which is nullable, so the receiver must
                // accept null.
                click(item.virtualLocation)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An optimal virtual location is scaled with Inside so its image is never cropped; any
        // other item, including one with a null virtualLocation, is cropped to the 32x24dp box.
        Image(
            modifier = Modifier
                .width(32.dp)
                .height(24.dp),
            painter = fallbackPainterResource(item.resource),
            contentDescription = null,
            contentScale = if (item.virtualLocation?.isOptimal == true) ContentScale.Inside else ContentScale.Crop
        )
        TextStyled(
            text = item.name,
            modifier = Modifier.padding(start = 8.dp),
            color = Color.White,
            fontSize = 16.sp
        )
    }
}

/**
 * Draws one dashboard row in one of two modes: a location row (isLocation true) or a
 * split-tunneling row (false). The left side shows an icon and a caption. The right side shows one
 * of three contents, followed by an arrow. The tracker event and the callback fired on tap depend
 * only on isLocation.
 */
@Composable
fun LocSplitRow(
    isLocation: Boolean,
    vpnForSelectedApps: Boolean,
    splitState: SplitTunnelingUi,
    isConnected: Boolean,
    locations: LocationsUi.Locations?,
    tracker: EventTracker,
    expandLocations: () -> Unit,
    expandSplitTunneling: () -> Unit
) {
    // Connected and disconnected states use different text colours and different icon sets. Both
    // choices are driven by the same isConnected flag.
    val textColor = if (isConnected) ThemeWrapper.colorsPalette.dashBoardLocationTextConnected else ThemeWrapper.colorsPalette.dashBoardLocationTextNotConnected
    // UiViewsIcons bundles the three drawables a row needs, so the left icon and the arrow always
    // come from the same state set.
    val viewsIcons = if (isConnected) {
        UiViewsIcons(
            locPin = R.drawable.ic_location_pin,
            splitPin = R.drawable.ic_split_icon,
            arrowRight = R.drawable.ic_arrow_right_dashboard
        )
    } else {
        UiViewsIcons(
            locPin = R.drawable.ic_location_pin_default,
            splitPin = R.drawable.ic_split_icon_default,
            arrowRight = R.drawable.ic_arrow_right_dashboard_default
        )
    }

    Row(
        modifier = Modifier
            .requiredHeight(30.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = fallbackPainterResource(
                if (isLocation) viewsIcons.locPin else viewsIcons.splitPin
            ),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .align(Alignment.CenterVertically)
        )
        TextStyled(
            text = if (isLocation) stringResource(R.string.change) else stringResource(R.string.split_tunneling),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )
        // The weighted spacer takes the free width, which pushes the right-hand group to the row's
        // end.
        Spacer(Modifier.weight(1f))
        Row(
            modifier = Modifier.requiredHeight(30.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The branches are checked in order. A location row with locations shows the current
            // location. Otherwise, selected-apps mode with at least one app shows app icons.
            // Anything else falls back to a text label.
            if (isLocation && locations != null) {
                Image(
                    painter = fallbackPainterResource(locations.current.resource),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .align(Alignment.CenterVertically)
                        .clip(shape = RectangleShape)
                )

                TextStyled(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The same tap handler is repeated on every tap target in this row.
                            // Inside this branch isLocation is already true, so only the
                            // change-location event and expandLocations can run.
                            if (isLocation) {
                                tracker.trackEvent(TypeEvent.ClickChangeLocation)
                                expandLocations.invoke()
                            } else {
                                tracker.trackEvent(TypeEvent.ClickSplitTunneling)
                                expandSplitTunneling.invoke()
                            }
                        },
                    text = locations.current.name,
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                )
            } else if (vpnForSelectedApps && splitState.selectedApps.isNotEmpty()) {
                // Lists at most four selected apps because of take(4). For example, with six apps
                // selected only the first four appear.
                LazyRow(
                    modifier = Modifier
                        .height(100.dp)
                        .clickable {
                            // The click is on the whole LazyRow, so tapping anywhere on the app
                            // icons opens the same target as the text and the arrow.
                            if (isLocation) {
                                tracker.trackEvent(TypeEvent.ClickChangeLocation)
                                expandLocations.invoke()
                            } else {
                                tracker.trackEvent(TypeEvent.ClickSplitTunneling)
                                expandSplitTunneling.invoke()
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    splitState.selectedApps.take(4).forEach {
                        item {
                            SelectedAppItem(it)
                        }
                    }
                }
            } else {
                // Reached when neither richer content applies. The text is the selected-apps label
                // when vpnForSelectedApps is true, which here means no apps are selected.
                // Otherwise it is the all-through-VPN label.
                TextStyled(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            if (isLocation) {
                                tracker.trackEvent(TypeEvent.ClickChangeLocation)
                                expandLocations.invoke()
                            } else {
                                tracker.trackEvent(TypeEvent.ClickSplitTunneling)
                                expandSplitTunneling.invoke()
                            }
                        },
                    text = if (vpnForSelectedApps) {
                        stringResource(R.string.split_tunneling_selected_through_vpn_dashboard_button)
                    } else stringResource(R.string.split_tunneling_all_through_vpn),
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                )
            }
            // The arrow is present in all three branches and carries the same tap handler, so
            // every row keeps at least one tap target.
            Image(
                painter = fallbackPainterResource(viewsIcons.arrowRight),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        if (isLocation) {
                            tracker.trackEvent(TypeEvent.ClickChangeLocation)
                            expandLocations.invoke()
                        } else {
                            tracker.trackEvent(TypeEvent.ClickSplitTunneling)
                            expandSplitTunneling.invoke()
                        }
                    }
            )
        }
    }
}

/**
 * Builds the dashboard header from two view models. The split-tunneling row appears once that
 * state stops loading, and the location row appears once locations arrive. Both rows share one
 * tracker and the same pair of callbacks.
 */
@Composable
fun LocationSplitHeaderView(
    isConnected: Boolean = false,
    locationsViewModel: LocationsViewModel = viewModel(),
    splitTunnelingViewModel: SplitTunnelingViewModel = viewModel(),
    tracker: EventTracker,
    expand: () -> Unit,
    expandSplitTunneling: () -> Unit
) {
    // Both states are collected as Compose state, so a new emission from either view model
    // recomposes the header.
    val splitState = splitTunnelingViewModel.uiState.collectAsState().value
    val locationsState by (locationsViewModel.uiState.collectAsState())
    // The divider is 10% black on a connected background and 10% white otherwise.
    val curColor =
        if (isConnected) Color(0xFF000000).copy(0.1f) else Color.White.copy(0.1f)
    Column {
        // The split row gets isLocation false and null locations, so only its split-tunneling
        // branches can show.
        if (!splitState.loading) {
            LocSplitRow(
                false,
                splitState.isVpnForSelectedApps,
                splitState,
                isConnected,
                null,
                tracker,
                expand,
                expandSplitTunneling
            )
        }
        // The divider is drawn only when both rows are visible, so a single row never has a stray
        // separator.
        if (locationsState is LocationsUi.Locations && !splitState.loading)
            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = curColor,
                thickness = 0.5.dp
            )

        // A delegated local property cannot be smart-cast in Kotlin, which is why the explicit
        // cast below is needed even after the is-check.
        if (locationsState is LocationsUi.Locations)
            // vpnForSelectedApps is passed as false, so this row never shows app icons.
            LocSplitRow(
                true,
                false,
                splitState,
                isConnected,
                locationsState as LocationsUi.Locations,
                tracker,
                expand,
                expandSplitTunneling
            )
    }
}

/**
 * A controlled search field: it shows whatever query the caller passes in. Each keystroke is only
 * forwarded to locationsViewModel.query, so the text changes on screen only after the view model's
 * query state updates and the caller recomposes with it.
 */
@Composable
fun LocationSearch(locationsViewModel: LocationsViewModel, query: String) {
    Box(Modifier.padding(horizontal = 24.dp).fillMaxWidth()) {
        // The indicator colours are transparent, which hides the underline in every state and
        // leaves only the rounded 8dp background.
        TextField(
            value = query,
            onValueChange = {
                locationsViewModel.query(it)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                Text(text = stringResource(R.string.search))
            },
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null, tint = Color.White)
            },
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
 * The locations bottom sheet. It triggers the loads, handles back, and renders the list or a
 * spinner depending on LocationsUi. Taps on rows are passed the view models, the activity and
 * close, so a row can act and then dismiss the sheet.
 */
@Composable
fun LocationsContent(
    locationsViewModel: LocationsViewModel = viewModel(),
    dashboardViewModel: DashboardViewModel = viewModel(),
    settingsViewModel: SettingsViewModel = viewModel(),
    tracker: EventTracker,
    close: () -> Unit
) {
    // The sheet height is the screen height minus 64dp. For example, an 800dp-tall screen gives a
    // 736dp sheet.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val locations by locationsViewModel.uiState.collectAsState()
    // The hard cast throws ClassCastException if the composition's context is not an Activity.
    val context = LocalContext.current as Activity
    val settings by settingsViewModel.uiState.observeAsState()
    // Developer mode counts as off until settings have loaded, because a null settings value
    // compares unequal to true.
    val devEnabled = settings?.developerMode == true

    // Clearing the query on dispose means that reopening the sheet starts with an unfiltered list.
    DisposableEffect(key1 = Unit) {
        onDispose {
            locationsViewModel.query("")
        }
    }

    // While the sheet is composed, back calls close instead of the default back handling.
    BackHandler(enabled = true) {
        close()
    }

    // The effect is keyed on the view model instance, so it runs once per instance and not on
    // every recomposition. It loads developer mode, then direct locations, then preloads the main
    // list.
    LaunchedEffect(key1 = locationsViewModel) {
        settingsViewModel.loadDeveloperMode()
        locationsViewModel.loadDirectLocations()
        locationsViewModel.preloadLocations()
    }

    Column(
        modifier =
        Modifier
            .background(ThemeWrapper.colorsPalette.locationBottomSheet)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(screenHeight - (64).dp)
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
    ) {

        // A 48x5dp white pill, centred at the top of the sheet as a drag handle.
        Box(
            Modifier
                .background(Color.White, RoundedCornerShape(100.dp))
                .width(48.dp)
                .height(5.dp)
                .align(alignment = Alignment.CenterHorizontally))
            // The same delegated-property rule applies here, so the state is cast explicitly
            // before its fields are read.
            if (locations is LocationsUi.Locations) {
                val shownLocations = locations as LocationsUi.Locations
                val directItems = shownLocations.directItems
                // The current query is read back from the view model, so the search field always
                // shows the view model's value.
                val query = locationsViewModel.query.asStateFlow().collectAsState().value
                // The 40dp top padding keeps the first item clear of the handle.
                LazyColumn(contentPadding = PaddingValues(top = 40.dp)) {
                    item {
                        LocationSearch(locationsViewModel, query)
                    }

                    item {
                        Spacer(Modifier.height(16.dp))
                    }

                    item {
                        LocationsHeaderItem(locations, close)
                    }

                    // The developer section adds a spacer, a developer item and one row per direct
                    // location. It is included only when developer mode is on.
                    if (devEnabled) {
                        item {
                            Spacer(Modifier.height(16.dp))
                        }

                        item {
                            LocationsDeveloperItem(locationsViewModel)
                        }

                        items(directItems) {
                            DirectLocationItem(it, locationsViewModel, dashboardViewModel, context, close)
                        }
                    }

                    item {
                        Spacer(Modifier.height(16.dp))
                    }

                    // One row for each entry in shownLocations.items; filtering, if any, comes
                    // from the view model.
                    items(shownLocations.items) {
                        LocationListItem(it, locationsViewModel, dashboardViewModel, context, close)
                    }
                }
            } else if (locations is LocationsUi.Loading) {
                // The spinner appears only in the Loading state; any other non-Locations state
                // leaves just the handle visible.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White
                )
            }

        }
    }

/**
 * Draws one DirectLocation as its domain label with edit and delete icons. A tap on the row body
 * calls clickDirect, and each icon has its own handler.
 */
@Composable
fun EditableLabelExample(
    item: DirectLocation,
    clickDirect: (DirectLocation) -> Unit,
    clickEdit: (DirectLocation) -> Unit,
    clickDelete: (DirectLocation) -> Unit
) {
    // The label is kept in remembered local state, seeded from item.domain on first composition.
    var text by remember { mutableStateOf(item.domain) }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 8.dp, end = 24.dp)
        .clickable {
            clickDirect(item)
        }, verticalAlignment = Alignment.CenterVertically) {
        // The label's padding and transparent rounded background only space the text; they do not
        // draw anything visible.
        TextStyled(
            text,
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Transparent, RoundedCornerShape(4.dp)),
            color = Color.White,
            fontSize = 16.sp
        )
        Spacer(Modifier.weight(1f))
        // Uses the platform's built-in edit drawable; the delete icon below uses the platform's
        // delete drawable.
        Image(
            painter = painterResource(id = android.R.drawable.ic_menu_edit),
            contentDescription = null,
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
                .padding(2.dp)
                .clickable {
                    // The inner clickable takes the tap, so tapping the icon calls clickEdit and
                    // not the row's clickDirect.
                    clickEdit(item)
                }
        )
        Image(
            painter = painterResource(id = android.R.drawable.ic_menu_delete),
            contentDescription = null,
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
                .padding(2.dp)
                .clickable {
                    // Likewise, a tap here calls clickDelete only.
                    clickDelete(item)
                }
        )
    }
}
