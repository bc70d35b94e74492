/*
 * Draws the ic_arrow drawable tinted white, with the localized back string as its content
 * description for screen readers.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dalderex.dalderex.R

/**
 * The back arrow that BackAppBar puts in its IconButton.
 */
@Composable
fun BackIconButton() {
    // An explicit tint overrides the surrounding content color.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow),
        contentDescription = stringResource(id = R.string.back),
        tint = Color.White
    )
}
