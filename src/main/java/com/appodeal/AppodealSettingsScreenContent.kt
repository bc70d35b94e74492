/*
 * Renders a form for naming a new custom network, checks the entered name and hands it to
 * AppodealManager.addCustomNetwork. The text, the error message and the visibility flag are
 * MutableState objects owned by the caller, so changes made here show up there and trigger
 * recomposition. Typing updates the name and clears the error. The live duplicate warning and the
 * Add button run the same duplicate check. Add and Cancel both close the form by setting
 * showAddNetworkDialog to false.
 */
package com.appodeal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Dialog for adding a new custom network
 */
internal class AppodealSettingsScreenContent(
    private val allNetworks: List<String>,
    private val networkName: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val appodealManager: AppodealManager,
    private val showAddNetworkDialog: MutableState<Boolean>,
) {

    /**
     * Called as a function by the composable that builds this object. Reading the .value of each
     * state below subscribes this content to recomposition when that state changes.
     */
    @Composable
    operator fun invoke() {

        // The parameters shadow the class properties, and the only call site passes those same
        // properties. The checks run in order, and the first failure sets errorMessage and
        // returns, so the manager is not called and the form stays open.
        fun addNetwork(
            allNetworks: List<String>,
            appodealManager: AppodealManager,
            networkName: MutableState<String>,
            errorMessage: MutableState<String?>,
            showAddNetworkDialog: MutableState<Boolean>,
        ) {
            // isBlank is true both for an empty string and for whitespace only, such as "   ".
            if (networkName.value.isBlank()) {
                errorMessage.value = "Network name cannot be empty"
                return
            }

            // Check if network already exists
            if (allNetworks.any { it == networkName.value.lowercase().trim() }) {
                // Only the input is normalized. For example, "  MyNet " becomes "mynet", which
                // matches a stored "mynet" but not a stored "MyNet".
                errorMessage.value = "Network already exists"
                return
            }

            // Receives the text exactly as typed, not the lowercased, trimmed form used for the
            // duplicate check.
            appodealManager.addCustomNetwork(networkName.value)
            // Runs only after addCustomNetwork returns. If that call throws, the form stays open.
            showAddNetworkDialog.value = false
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Add Custom Network",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Enter the network name as it appears in Appodeal SDK",
                fontSize = 12.sp,
                color = Color.Gray
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Every keystroke clears errorMessage, so the red outline and the message below the
            // field disappear as soon as the user edits the name.
            OutlinedTextField(
                value = networkName.value,
                onValueChange = {
                    networkName.value = it
                    errorMessage.value = null
                },
                label = { Text("Network Name") },
                placeholder = { Text("e.g., myNetwork") },
                modifier = Modifier.fillMaxWidth(),
                isError = errorMessage.value != null,
            )

            if (errorMessage.value != null) {
                // The !! relies on the null check just above, which reads the same state in this
                // composition.
                Text(
                    text = errorMessage.value!!,
                    color = AppodealScreenThemeWrapper.ActionButtonConnecting,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Warn when the entered network already exists
            if (networkName.value.isNotBlank() && allNetworks.any { it == networkName.value.lowercase().trim() }) {
                // Uses the same blank guard and duplicate predicate as addNetwork, so the warning
                // appears while typing, before Add is pressed.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = AppodealScreenThemeWrapper.ActionButtonConnecting.copy(alpha = 0.1f)
                ) {
                    Text(
                        text = "⚠️ This network already exists in your configuration",
                        modifier = Modifier.padding(12.dp),
                        fontSize = 12.sp
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
            }

            // Action buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Only hides the form. The typed name and any error stay in the caller's state and
                // reappear if the form is shown again.
                TextButton(onClick = { showAddNetworkDialog.value = false }) {
                    Text("Cancel")
                }

                Spacer(modifier = Modifier.width(8.dp))

                // The click passes this object's own state holders, so a failed check writes to
                // the same errorMessage the field above displays.
                Button(
                    onClick = {
                        addNetwork(
                            allNetworks,
                            appodealManager,
                            networkName,
                            errorMessage,
                            showAddNetworkDialog
                        )
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppodealScreenThemeWrapper.ColorPrimary,
                        contentColor = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected
                    )
                ) {
                    Text("Add Network")
                }
            }
        }
    }
}
