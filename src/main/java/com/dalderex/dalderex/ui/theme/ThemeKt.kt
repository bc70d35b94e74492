/*
 * Wraps content in MaterialTheme, with colours from ThemeWrapper for dark or light mode, following
 * the system setting unless darkTheme is passed.
 */
package com.dalderex.dalderex.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
fun DaldeRexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    MaterialTheme(
        colors = ThemeWrapper.initColors(darkTheme = darkTheme),
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
