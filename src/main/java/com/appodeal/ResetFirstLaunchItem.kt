/*
 * Renders one lazy-list entry: a full-width "Reset state" button, a small gray caption under it
 * and an 8dp gap. A click does no reset work itself; it only sets the shared MutableState flag to
 * true, leaving what follows to code that observes that state.
 */
package com.appodeal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller owns this state, so writing to it recomposes readers elsewhere; this item only ever
 * sets it to true and never clears it.
 */
internal class ResetFirstLaunchItem(private val showResetFirstLaunchDialog: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        Button(
            onClick = { showResetFirstLaunchDialog.value = (true) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppodealScreenThemeWrapper.ActionButtonConnecting,
                contentColor = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected
            ),
            content = { Text(text = "Reset state", Modifier.padding(vertical = 4.dp)) }
        )
        Text(
            text = "This will reset the app to first launch state. On next app start, settings screen will appear again.",
            modifier = Modifier.padding(top = 8.dp),
            color = Color.Gray,
            fontSize = 12.sp
        )
        // Adds 8dp below the caption before the next list entry.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
