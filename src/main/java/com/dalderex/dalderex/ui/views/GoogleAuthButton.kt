/*
 * Draws a Google sign-in button in Compose, picking one of two layouts from a boolean resource: a
 * full-width row with the Google icon and a label, or a fixed-width icon-only box. Both layouts
 * share the 56dp height, 8dp rounded background and click handling. When disabled, they switch to
 * the card background color and ignore taps. The public entry point forwards the click callback,
 * label and enabled flag to whichever private layout the resource selects.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
fun GoogleAuthButton(click: () -> Unit, label: String, enabled: Boolean = true) {
    val context = LocalContext.current
    // The resource is read once and kept across recompositions, so the chosen layout stays fixed
    // while this button remains in composition.
    val showText = remember {
        context.resources.getBoolean(R.bool.show_google_auth_button_text)
    }

    if (showText) {
        GoogleAuthButtonWithText(click, label, enabled)
    } else {
        // The label is not passed on, because the icon-only layout shows no text.
        GoogleAuthButtonWithLogo(click, enabled)
    }
}

/**
 * GoogleAuthButton under the names that the sign-in and sign-up screens use; loginMode is enabled.
 */
@Composable
fun GoogleAuthButton(onClick: () -> Unit, text: String, enabled: Boolean = true, loginMode: Boolean = enabled) =
    GoogleAuthButton(click = onClick, label = text, enabled = loginMode)

@Composable
private fun GoogleAuthButtonWithText(click: () -> Unit, label: String, enabled: Boolean = true) {
    val colors = ThemeWrapper.colorsPalette
    // The row fills the available width, and its content starts at the leading edge, so the icon
    // sits flush left.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = if (enabled) colors.googleAuthButton else colors.cardBackgroundContainer,
                RoundedCornerShape(8.dp),
            )
            .clickable(enabled = enabled, onClick = click),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.google_auth_icon),
            contentDescription = "Google Logo",
            contentScale = ContentScale.Crop,
        )
        // The 56dp start padding pushes the label past the icon. When disabled, the label turns
        // translucent white instead of solid white, matching the muted background.
        TextStyled(
            label,
            modifier = Modifier.padding(start = 56.dp),
            color = if (enabled) Color.White else Color(0x33FFFFFF),
            fontSize = 16.sp,
        )
    }
}

@Composable
private fun GoogleAuthButtonWithLogo(click: () -> Unit, enabled: Boolean = true) {
    val colors = ThemeWrapper.colorsPalette
    // The fixed 103dp width with centered content keeps the icon-only button compact, so it can
    // sit beside other buttons in a row.
    Row(
        modifier = Modifier
            .width(103.dp)
            .height(56.dp)
            .background(
                color = if (enabled) colors.googleAuthButton else colors.cardBackgroundContainer,
                RoundedCornerShape(8.dp),
            )
            .clickable(enabled = enabled, onClick = click),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.google_auth_icon),
            contentDescription = "Google Logo",
            contentScale = ContentScale.Crop,
        )
    }
}
