/*
 * Renders a card with a header, a hint line and one switch row per ad network name. The header's
 * add button only sets the caller-owned dialog flag to true. Each switch reads its state from the
 * shared settings and sends changes to appodealManager.toggleNetwork. The card holds no state of
 * its own, so it redraws only when settings or the flag change.
 */
package com.appodeal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Card listing all ad networks with a switch per network; networks absent from
 * the disabled set are shown as enabled.
 */
@Composable
internal fun LazyItemScope.AppodealNetworksCard(
    allNetworks: List<String>,
    showAddNetworkDialog: MutableState<Boolean>,
    settings: State<AppodealSettings>,
    appodealManager: AppodealManager
) {
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Ad Networks",
                    color = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // Only sets the flag to true; nothing in this card sets it back to false.
                IconButton(onClick = { showAddNetworkDialog.value = true }) {
                    Icon(
                        Icons.Default.Add,
                        contentDescription = "Add Network",
                        tint = MaterialTheme.colors.primary
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            Text(
                text = "Toggle switches to enable/disable networks",
                color = Color.Gray,
                fontSize = 12.sp
            )

            Spacer(Modifier.height(8.dp))

            // An empty list shows this message in place of any rows, and the header's add button
            // remains the way to add a network.
            if (allNetworks.isEmpty()) {
                Text(
                    text = "No networks configured. Add a custom network to get started.",
                    color = Color.Gray,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            } else {
                run {
                    // Builds rows in list order. A name listed twice gives two rows that always
                    // show the same state, because enabled status is looked up by name. Example:
                    // with disabledNetworks = {"admob"} and allNetworks = ["admob", "unity"],
                    // admob's switch is off and unity's is on.
                    allNetworks.forEach { network ->
                        val isEnabled = !settings.value.disabledNetworks.contains(network)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the name take all leftover width, which keeps the
                            // switch at the right edge even for long names.
                            Text(
                                text = network.capitalizeFL(),
                                color = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected,
                                modifier = Modifier.weight(1f)
                            )

                            // checked comes only from settings, with no local state. The switch
                            // flips only after toggleNetwork changes the disabled set and
                            // settings.value reflects it; reading that value here makes the card
                            // recompose.
                            Switch(
                                checked = isEnabled,
                                onCheckedChange = { enabled ->
                                    appodealManager.toggleNetwork(network, enabled)
                                }
                            )
                        }
                        // Added after every row, the last one included.
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }
            }
        }
    }
}
