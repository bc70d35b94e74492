/*
 * Renders one lazy list entry as a card that shows and toggles test mode, reading the flag from
 * the shared settings State and writing changes through appodealManager. The caller owns both
 * state holders: settings is only read here, and showRestartDialog is only ever set to true, never
 * cleared. Because settings.value is read during composition, the switch position and the restart
 * notice recompose whenever that State changes. The switch does not hold its own state, so a
 * toggle shows its new position only after settings.value changes.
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
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Lazy list item with the test mode card.
class AppodealSettingsCardItem(
    private val appodealManager: AppodealManager,
    private val settings:  State<AppodealSettings>,
    private val showRestartDialog:  MutableState<Boolean>
) {

    @Composable
    fun invoke(item: LazyItemScope) {

                            Card(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Column(
                                    modifier = Modifier.padding(16.dp)
                                ) {
                                    Text(
                                        text = "Test Mode",
                                        color = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold
                                    )

                                    // An 8 dp gap separates the bold title from the switch row
                                    // beneath it.
                                    Spacer(modifier = Modifier.height(8.dp))

                                    // SpaceBetween pushes the label to the start and the switch to
                                    // the end of the full-width row, and both are centred
                                    // vertically.
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = "Enable Appodeal Test Mode",
                                            color = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected
                                        )

                                        // The checked value comes only from settings. A flip
                                        // passes the new value to updateTestMode and then raises
                                        // the restart flag, in either direction. For example,
                                        // turning test mode off calls updateTestMode(false) and
                                        // still sets showRestartDialog to true.
                                        Switch(
                                            checked = settings.value.isTestMode,
                                            onCheckedChange = {
                                                appodealManager.updateTestMode(it)
                                                showRestartDialog.value = true
                                            }
                                        )
                                    }

                                    // This hint always stays visible, whatever the switch
                                    // position.
                                    Text(
                                        text = "When enabled, test ads will be shown instead of real ones",
                                        color = Color.Gray,
                                        fontSize = 12.sp
                                    )

                                    // The restart notice appears only while settings reports test
                                    // mode as on. After switching off, it vanishes on the next
                                    // recomposition, even though the restart flag was also raised.
                                    if (settings.value.isTestMode) {
                                        Text(
                                            text = "\u26a0\ufe0f Restart required for test mode to take full effect",
                                            color = AppodealScreenThemeWrapper.actionButtonConnecting,
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }
    }
}
