/*
 * Renders one lazy-list entry: a full-width "Restart app" button, a small gray caption and a 16dp
 * gap. Unlike a flag-based dialog trigger, the click calls the supplied callback directly, so
 * nothing in this item asks for confirmation.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The callback is stored as given and runs once on every button click.
 */
internal class RestartAppItem(private val onRestartApp: (() -> Unit)) {
    @Composable
    fun LazyItemScope.Content() {
        // The background uses ColorPrimary, while the content color matches the reset button's.
        Button(
            onClick = onRestartApp,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppodealScreenThemeWrapper.ColorPrimary,
                contentColor = AppodealScreenThemeWrapper.DashBoardLocationTextNotConnected
            ),
            content = { Text(text = "Restart app", Modifier.padding(vertical = 4.dp)) }
        )
        Text(
            text = "Restart is required for some changes to take full effect",
            modifier = Modifier.padding(top = 8.dp),
            color = Color.Gray,
            fontSize = 12.sp
        )
        // Adds 16dp, twice the reset entry's gap, after the caption.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
