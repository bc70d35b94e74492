/*
 * Builds the settings screen as a column of list items inside the bottom-navigation scaffold. Each
 * item navigates through NavigationViewModel, and some also send a tracker event.
 * SettingsViewModel supplies a LiveData UI state that holds a developer-mode flag and a long-press
 * counter. The screen asks it to load the flag once, and long-presses on the top spacer raise the
 * counter. These two values decide which hidden items appear: the ads item from five presses, the
 * logger item from fifteen, and both of them plus a developer-mode switch whenever the flag is
 * set.
 */
package com.dalderex.dalderex.ui.screens.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.views.AppBar
import com.dalderex.dalderex.ui.views.ScreenWithBottomNavigation
import com.dalderex.dalderex.ui.views.SimpleListItem

/**
 * The navigation and settings view models default to the instances that viewModel() returns for
 * the current owner, unless the caller passes its own; the dashboard view model and tracker are
 * handed on to the scaffold.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingsScreen(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel = viewModel(),
    settingsViewModel: SettingsViewModel = viewModel(),
    tracker: EventTracker
) {
    val context = LocalContext.current
    // observeAsState is called without an initial value, so uiState is null until the LiveData
    // first emits, and every read of it below falls back to a default for that case.
    val uiState by settingsViewModel.uiState.observeAsState()
    // Keyed on the settings view model, so the flag is loaded when the screen enters composition
    // and again only if a different view model instance is supplied, not on every recomposition.
    LaunchedEffect(key1 = settingsViewModel, block = {
        settingsViewModel.loadDeveloperMode()
    })
    // Passing NavTarget.Settings tells the scaffold which destination this screen is, and the
    // trailing lambda supplies all content below the bottom navigation's frame.
    ScreenWithBottomNavigation(dashboardViewModel, navigationViewModel, tracker, Navigator.NavTarget.Settings) {
        AppBar(R.string.settings)

        Box(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Long-pressing this spacer counts towards unlocking the hidden items below
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .combinedClickable(
                            onLongClick = {
                                println("Spacer long-clicked!")
                                settingsViewModel.incClickCounter()
                            },
                            onClick = {
                                println("Spacer clicked")
                            }
                        )
                )
                // Besides navigating, this item and the FAQ item each send a tracker event on
                // click, while the kill-switch item between them only navigates.
                SimpleListItem(
                    icon = R.drawable.ic_report_a_problem,
                    header = stringResource(R.string.report_a_problem),
                    modifier = Modifier.background(ThemeWrapper.colorsPalette.oldColorPrimary),
                    onClick = {
                        navigationViewModel.navigate(Navigator.NavTarget.ReportProblem)
                        tracker.trackEvent(TypeEvent.ClickReportProblem)
                    }
                )
                SimpleListItem(
                    icon = R.drawable.kill_switch_menu_item,
                    header = stringResource(R.string.kill_switch),
                    modifier = Modifier.background(ThemeWrapper.colorsPalette.oldColorPrimary),
                    onClick = { navigationViewModel.navigate(Navigator.NavTarget.KillSwitchDetail) }
                )
                SimpleListItem(
                    icon = R.drawable.ic_faq,
                    header = stringResource(R.string.faq),
                    modifier = Modifier.background(ThemeWrapper.colorsPalette.oldColorPrimary),
                    onClick = {
                        navigationViewModel.navigate(Navigator.NavTarget.Faq)
                        tracker.trackEvent(TypeEvent.SETTINGS_FAQ)
                    }
                )

                // While uiState is still null, developerMode is false and clickCounter is 0, so no
                // hidden item shows until state arrives. For example, after 7 long-presses with
                // the flag off, the ads item shows (7 >= 5) but the logger item does not (7 < 15).
                val developerMode = uiState?.developerMode == true
                val clickCounter = uiState?.clickCounter?:0
                // The logger item is placed above the ads item even though it needs more presses,
                // so at 15 presses it appears above the one already visible.
                if (clickCounter >= 15 || developerMode) {
                    // Sent once when the logger item enters the composition, not on every
                    // recomposition while it stays visible.
                    LaunchedEffect(Unit) {
                        tracker.trackEvent(TypeEvent.SETTINGS_LOGGER_ITEM)
                    }
                    SimpleListItem(
                        icon = android.R.drawable.ic_secure,
                        header = stringResource(com.dalderex.dalderex.R.string.logger_section_name),
                        modifier = Modifier.background(ThemeWrapper.colorsPalette.oldColorPrimary),
                        onClick = { navigationViewModel.navigate(Navigator.NavTarget.LoggerScreen) }
                    )
                }
                if (clickCounter >= 5 || developerMode) {
                    // Like the logger event, this is sent once when the ads item enters the
                    // composition.
                    LaunchedEffect(Unit) {
                        tracker.trackEvent(TypeEvent.SETTINGS_ADS_ITEM)
                    }
                    SimpleListItem(
                        icon = android.R.drawable.ic_secure,
                        header = stringResource(R.string.appodeal_settings),
                        modifier = Modifier.background(ThemeWrapper.colorsPalette.oldColorPrimary),
                        onClick = { navigationViewModel.navigate(Navigator.NavTarget.AppodealSettings) }
                    )
                }

                // This row is composed only while the flag is set, so the switch inside it is
                // always drawn checked.
                if (developerMode) {
                    Row(
                        modifier = Modifier,
                    ) {
                    TextStyled(
                        "Developer mode", modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        textColor = Color(0x66CCD8D6),
                        textAlign = TextAlign.Center,
                    )
                        // Only a change to unchecked is acted on, by asking the view model to drop
                        // developer mode; a change to checked is ignored.
                        Switch(
                            checked = developerMode,
                            onCheckedChange = {
                                if (!it) settingsViewModel.dropDeveloperMode()
                            })
                    }
                }
                // The 80 dp top padding separates the version line from the list, and
                // fillMaxHeight lets the box take the available height so the text aligned to its
                // bottom centre sits at its lower edge.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 80.dp,
                            end = 24.dp,
                            bottom = 12.dp
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(),


                    ) {
                    // getVersionsText is called directly during composition rather than read from
                    // uiState, so it runs again on each recomposition of this content.
                    TextStyled(
                        settingsViewModel.getVersionsText(),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        textColor = Color(0x66CCD8D6),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
