/*
 * Renders a full-screen settings page for an ad manager: a colored top bar with two icon actions,
 * a scrolling list of setting items, and five dialogs drawn on top. Booleans held with remember
 * decide which dialogs show. List items and dialogs get the current flag plus a setter lambda, so
 * they can open or close dialogs without owning that state. Settings, revenue history and last
 * revenue are collected from the manager's state flows, so every emission recomposes the screen.
 * The two reset dialogs call the manager and then open the restart dialog, which hands off to
 * onRestartApp.
 */
package com.appodeal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * appodealManager supplies the flows and the reset actions. onRestartApp goes to the restart list
 * item and is also called from the restart dialog's confirm button.
 */
@Composable
fun AppodealSettingsScreen(
    appodealManager: AppodealManager,
    onRestartApp: () -> Unit
) {
    val context = LocalContext.current
    // Each flag survives recomposition but is lost when the screen leaves composition. Every
    // dialog below is composed only while its flag is true, so setting a flag is what opens it.
    var showAddNetworkDialog by remember { mutableStateOf(false) }
    var showRevenueDetails by remember { mutableStateOf(false) }
    var showRestartDialog by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    var showResetFirstLaunchDialog by remember { mutableStateOf(false) }
    // Stream settings from manager
    val settings by appodealManager.settings.collectAsState()
    // With no initial value passed, these read the flows' current values at once, so the first
    // frame already shows real data.
    val revenueHistory by appodealManager.revenueHistory.collectAsState()
    val lastRevenue by appodealManager.lastRevenue.collectAsState()

    // Available networks list
    val availableNetworks = settings.allAvailableNetworks.toList().sorted()

    // Read on every recomposition, so the spacer below follows inset changes such as the status
    // bar hiding or showing.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()

    // The top bar and the list are stacked in this column. The dialogs are siblings after it, so
    // they sit outside the scrolling content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppodealScreenThemeWrapper.background),
        horizontalAlignment = Alignment.Start
    ) {
        // Top app bar
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = AppodealScreenThemeWrapper.colorPrimary,
            elevation = 3.dp
        ) {
            // The spacer matches the status bar's top inset, so the bar's color runs behind the
            // system status bar while the title row starts below it.
            Column {
                // Status bar spacer
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(statusBarPadding.calculateTopPadding())
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Appodeal Settings",
                        color = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Each icon only flips a screen flag. The actual work runs in the matching
                    // dialog's confirm button.
                    Row {
                        IconButton(onClick = { showResetDialog = true }) {AppodealSettingsAddIcon()}
                        IconButton(onClick = { showRevenueDetails = true }) {AppodealSettingsRevenueIcon()}
                    }
                }
            }
        }

        // The 16dp modifier padding and the 16dp bottom content padding add up: scrolled to the
        // end, the last item sits 32dp above the bottom edge, with 16dp gaps between items.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The test-mode item gets the shared restart flag and its setter, so it can raise the
            // same restart dialog that the reset flows use.
            item {AppodealSettingsTestModeItem(appodealManager, settings, showRestartDialog) { showRestartDialog = it }}
            item {AppodealSettingsShowAdsButton(appodealManager, context)}
            item {AppodealSettingsConfigureButton(appodealManager, context)}
            item {AppodealSettingsLastRevenueItem(lastRevenue)}
            // The networks item receives the sorted list and a setter that can open the
            // add-network dialog.
            item {AppodealSettingsNetworksItem(availableNetworks, showAddNetworkDialog, settings, appodealManager) { showAddNetworkDialog = it }}
            item {AppodealSettingsResetFirstLaunchItem(showResetFirstLaunchDialog) { showResetFirstLaunchDialog = it }}
            item {AppodealSettingsRestartAppItem(onRestartApp)}
        }
    }

    if (showAddNetworkDialog) {
        // These are remembered inside the if block, so they are dropped when the dialog closes.
        // Reopening it starts with an empty name and no error.
        var networkName by remember { mutableStateOf("") }
        var errorMessage by remember { mutableStateOf<String?>(null) }

        Dialog(onDismissRequest = { showAddNetworkDialog = false }) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                // The name, the error and their setters are hoisted here, while AddNetworkContent
                // gets the same sorted list as the networks item and a setter it can use to close
                // the dialog.
                AddNetworkContent(
                    availableNetworks,
                    networkName,
                    { networkName = it },
                    errorMessage,
                    { errorMessage = it },
                    appodealManager
                ) { showAddNetworkDialog = it }
            }
        }
    }

    // show revenue details popup
    if (showRevenueDetails) {
        // Dismissing by tapping outside or pressing back clears the flag, which removes the dialog
        // on the next recomposition.
        Dialog(onDismissRequest = { showRevenueDetails = false }) {
            // fillMaxHeight(0.8f) caps the card at 80% of the height the dialog allows, so a long
            // history scrolls inside it rather than filling the screen.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.8f)
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                RevenueDetailsContent(revenueHistory, appodealManager, showRevenueDetails) { showRevenueDetails = it }
            }
        }
    }

    // Reset dialog
    if (showResetDialog) {
        // On confirm, the manager resets first. Then this dialog's flag is cleared and the restart
        // flag is set in the same click, so one recomposition swaps one dialog for the other.
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            title = {
                ResetDialogTitle()
            },
            text = {
                ResetDialogText()
            },
            confirmButton = {
                Button(
                    onClick = {
                        appodealManager.resetToDefault()
                        showResetDialog = false
                        showRestartDialog = true
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppodealScreenThemeWrapper.colorPrimary,
                        contentColor = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected
                    )
                ) {AppodealSettingsResetLabel()}
            },
            dismissButton = {TextButton(onClick = { showResetDialog = false }) {AppodealSettingsCancelLabel()}}
        )
    }

    // Reset to First Launch State dialog
    if (showResetFirstLaunchDialog) {
        // Follows the same confirm-then-offer-restart order as the reset dialog above, but calls
        // resetToFirstLaunchState and uses a different button color.
        AlertDialog(
            onDismissRequest = { showResetFirstLaunchDialog = false },
            title = {
                ResetFirstLaunchTitle()
            },
            text = {
                ResetFirstLaunchText()
            },
            confirmButton = {
                Button(
                    onClick = {
                        appodealManager.resetToFirstLaunchState()
                        showResetFirstLaunchDialog = false
                        showRestartDialog = true
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppodealScreenThemeWrapper.actionButtonConnecting,
                        contentColor = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected
                    )
                ) {AppodealSettingsFirstLaunchLabel()}
            },
            dismissButton = {TextButton(onClick = { showResetFirstLaunchDialog = false }) {AppodealSettingsCancelLabel()}}
        )
    }

    // Restart app dialog
    if (showRestartDialog) {
        // Cancel or dismiss only hides this dialog. Nothing is rolled back, and a reset already
        // applied stays in effect until the app is restarted some other way.
        AlertDialog(
            onDismissRequest = { showRestartDialog = false },
            title = {
                RestartDialogTitle()
            },
            text = {
                RestartDialogText()
            },
            confirmButton = {
                Button(
                    onClick = {
                        showRestartDialog = false
                        onRestartApp()
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppodealScreenThemeWrapper.colorPrimary,
                        contentColor = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected
                    )
                ) {AppodealSettingsRestartLabel()}
            },
            dismissButton = {TextButton(onClick = { showRestartDialog = false }) {AppodealSettingsCancelLabel()}}
        )
    }
}

/**
 * Uppercases only the first character, and only when it is lowercase. The rest of the string is
 * kept as it is.
 */
fun String.capitalizeFL(): String {
    return if (this.isNotEmpty()) {
        // For example, "admob" becomes "A" + "dmob" = "Admob", while "AdMob" is returned
        // unchanged. titlecase() returns a String, so a character whose titlecase form is more
        // than one character can make the result longer.
        this[0].let { if (it.isLowerCase()) it.titlecase() else it.toString() } + this.substring(1)
    } else this
}
