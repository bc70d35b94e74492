package com.common.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme com.common's own activity previews its greeting in: Material 3's defaults.
 */
@Composable
fun VpnHouseScopeTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
