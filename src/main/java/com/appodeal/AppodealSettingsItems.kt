/*
 * Turns the settings screen's plain values and setter callbacks into the MutableState and State
 * objects that the card and item classes take, then runs those items in the caller's
 * LazyItemScope. Values backed by a setter are wrapped again on every composition through stateOf.
 * Settings go through rememberUpdatedState, so an item that reads them later sees the newest
 * value. Revenue records are turned into text by revenueLine, both in the last-revenue card and in
 * the history list.
 */
package com.appodeal

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date

// The pieces AppodealSettingsScreen is built from: its list items, which hand its state on to the card
// and item classes, and the texts of its icons and dialogs.

/** The screen's value and its setter as the MutableState that the item classes take; it reads back what was set. */
private class StateOf<T>(initial: T, private val set: (T) -> Unit) : MutableState<T> {
    /**
     * Starts at the screen's value for this composition. After a write it holds the written value,
     * so a read in the same callback sees the change before the screen composes again.
     */
    override var value: T = initial
        set(value) {
            // The write is kept locally and also forwarded to the screen's setter. The next
            // composition builds a new StateOf from whatever value the screen then passes.
            field = value
            set(value)
        }
    override fun component1() = value
    /**
     * The destructured setter writes through value, so it updates the local copy and calls the
     * screen's setter, just as assigning value does.
     */
    override fun component2(): (T) -> Unit = { value = it }
}

/**
 * The wrapper is not remembered. Each composition makes a new one, so a write outlives the
 * composition only if the screen's setter keeps it.
 */
private fun <T> stateOf(value: T, set: (T) -> Unit): MutableState<T> = StateOf(value, set)

@Composable
fun AppodealSettingsAddIcon() =
    Icon(Icons.Default.Add, contentDescription = "Reset settings", tint = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected)

@Composable
fun AppodealSettingsRevenueIcon() =
    Icon(Icons.Default.Info, contentDescription = "Revenue history", tint = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected)

/**
 * Settings pass through rememberUpdatedState, so a callback the card holds on to reads later
 * settings. The restart-dialog flag is wrapped afresh on each composition, and the built item runs
 * with this LazyItemScope as its receiver.
 */
@Composable
fun LazyItemScope.AppodealSettingsTestModeItem(
    appodealManager: AppodealManager,
    settings: AppodealSettings,
    showRestartDialog: Boolean,
    setShowRestartDialog: (Boolean) -> Unit,
) = AppodealSettingsCardItem(appodealManager, rememberUpdatedState(settings), stateOf(showRestartDialog, setShowRestartDialog))
    .invoke(this)

/**
 * Builds the item from the manager and context and runs it in this scope. Nothing is kept between
 * compositions.
 */
@Composable
fun LazyItemScope.AppodealSettingsShowAdsButton(appodealManager: AppodealManager, context: Context) =
    AppodealSettingsConnectItem(appodealManager, context).invoke(this)

@Composable
fun LazyItemScope.AppodealSettingsConfigureButton(appodealManager: AppodealManager, context: Context) =
    AppodealSettingsShowAdsItem(appodealManager, context).invoke(this)

/** The last revenue that an ad brought, or a line saying there is none yet. */
@Composable
fun LazyItemScope.AppodealSettingsLastRevenueItem(lastRevenue: RevenueInfoLocal?) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Last Revenue",
                color = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null lastRevenue shows the placeholder. Otherwise the record is turned into the
            // same one-line text that each history row uses.
            Text(
                text = lastRevenue?.let { revenueLine(it) } ?: "No revenue yet",
                color = Color.Gray,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun LazyItemScope.AppodealSettingsNetworksItem(
    allNetworks: List<String>,
    showAddNetworkDialog: Boolean,
    settings: AppodealSettings,
    appodealManager: AppodealManager,
    setShowAddNetworkDialog: (Boolean) -> Unit,
) = AppodealNetworksCard(
    allNetworks, stateOf(showAddNetworkDialog, setShowAddNetworkDialog), rememberUpdatedState(settings), appodealManager
)

/**
 * The item's Content is an extension on LazyItemScope. It is called inside with() so the item is
 * the dispatch receiver and this scope, named explicitly, is the extension receiver.
 */
@Composable
fun LazyItemScope.AppodealSettingsResetFirstLaunchItem(showResetFirstLaunchDialog: Boolean, setShowResetFirstLaunchDialog: (Boolean) -> Unit) =
    with(ResetFirstLaunchItem(stateOf(showResetFirstLaunchDialog, setShowResetFirstLaunchDialog))) { this@AppodealSettingsResetFirstLaunchItem.Content() }

@Composable
fun LazyItemScope.AppodealSettingsRestartAppItem(onRestartApp: () -> Unit) =
    with(RestartAppItem(onRestartApp)) { this@AppodealSettingsRestartAppItem.Content() }

/**
 * The dialog's open flag is always passed as true. Writing false through that wrapper reaches
 * setShowAddNetworkDialog.
 */
@Composable
fun AddNetworkContent(
    allNetworks: List<String>,
    networkName: String,
    setNetworkName: (String) -> Unit,
    errorMessage: String?,
    setErrorMessage: (String?) -> Unit,
    appodealManager: AppodealManager,
    setShowAddNetworkDialog: (Boolean) -> Unit,
) = AppodealSettingsScreenContent(
    allNetworks,
    stateOf(networkName, setNetworkName),
    stateOf(errorMessage, setErrorMessage),
    appodealManager,
    stateOf(true, setShowAddNetworkDialog),
).invoke()

/** The revenue history, newest first, with a button that clears it and one that closes the popup. */
@Composable
fun RevenueDetailsContent(
    revenueHistory: List<RevenueInfoLocal>,
    appodealManager: AppodealManager,
    showRevenueDetails: Boolean,
    setShowRevenueDetails: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(
            text = "Revenue History",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The empty-history text takes the same weighted space the list would. This keeps the
        // button row at the bottom of the column either way.
        if (revenueHistory.isEmpty()) {
            Text(text = "No revenue records", color = Color.Gray, fontSize = 14.sp, modifier = Modifier.weight(1f))
        } else {
            LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(revenueHistory) { Text(text = revenueLine(it), fontSize = 14.sp) }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Clearing goes through the manager. The list shown here changes only when the caller
            // passes a new revenueHistory.
            TextButton(onClick = { appodealManager.clearRevenueHistory() }) { Text("Clear") }
            // Close flips the flag it was given. While the popup is shown that flag is true, so a
            // tap sets it to false.
            TextButton(onClick = { setShowRevenueDetails(!showRevenueDetails) }) { Text("Close") }
        }
    }
}

/**
 * Joins the network name, ad type, amount with currency, and a short date-time in the device's
 * locale and time zone. The timestamp is read as milliseconds since the epoch, as Date(long) takes
 * it. For example, ad type banner, revenue 0.5 and currency USD give the network text, then
 * "banner · 0.5 USD · ", then the short date and time.
 */
private fun revenueLine(revenue: RevenueInfoLocal) =
    "${revenue.networkName.capitalizeFL()} · ${revenue.adType} · ${revenue.revenue} ${revenue.currency} · " +
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(revenue.timestamp))

@Composable
fun ResetDialogTitle() = Text("Reset Settings")

@Composable
fun ResetDialogText() = Text("Test mode goes off, custom networks are removed and every network is enabled again.")

@Composable
fun ResetFirstLaunchTitle() = Text("Reset to First Launch")

@Composable
fun ResetFirstLaunchText() =
    Text("The settings go back to their defaults and the app starts as on its first launch.")

@Composable
fun RestartDialogTitle() = Text("Restart Required")

@Composable
fun RestartDialogText() = Text("Restart the app for the changes to take full effect.")

@Composable
fun AppodealSettingsResetLabel() = Text("Reset")

@Composable
fun AppodealSettingsCancelLabel() = Text("Cancel")

@Composable
fun AppodealSettingsFirstLaunchLabel() = Text("Reset state")

@Composable
fun AppodealSettingsRestartLabel() = Text("Restart")
