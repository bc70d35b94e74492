/*
 * Stateless Compose buttons for the app: each function wraps a Material Button, a clickable Box or
 * a clickable text around a TextStyled label and picks size, shape and colours from its arguments
 * and the shared colorsPalette. They keep no state of their own; callers hold the purchased,
 * enabled or connection state and pass it in on each recomposition. Most default to full width,
 * 56dp height and 8dp rounded corners, with the label in white when enabled and in a fixed dimmed
 * colour when not. Two thin overloads forward the callers' argument names to ActionButton and
 * ActionButtonStyled2.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper.colorsPalette

/**
 * Shows a flat labelled button once purchased and a highlighted one before; the click callback
 * runs in both states.
 */
@Composable
fun ActionButtonUpgradeUnblockable(
    click: () -> Unit,
    labelPurchased: String,
    labelPurchasedNot: String,
    purchased: Boolean = false,
    disabledBackgroundColor: Color = Color.Unspecified,
) {
    // The purchased branch passes no shape or colors, so it takes Material's default button shape
    // and colours, with elevation removed.
    if (purchased) {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            enabled = true,
            onClick = { click() },
        ) {
            TextStyled(
                labelPurchased,
                color = Color(0x33FFFFFF),
                fontSize = 16.sp
            )
        }
    } else {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = true,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorsPalette.brandHighlight,
                disabledBackgroundColor = disabledBackgroundColor
            ),
            onClick = { click() },
        ) {
            TextStyled(
                labelPurchasedNot,
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Text-only counterpart of ActionButtonUpgradeUnblockable: the label itself is the tap target,
 * dimmed once purchased and in the brand highlight colour before.
 */
@Composable
fun ActionButtonUpgradeBasic(
    click: () -> Unit,
    labelPurchased: String,
    labelPurchasedNot: String,
    purchased: Boolean = false,
) {
    if (purchased) {
        TextStyled(
            labelPurchased,
            color = Color(0x33FFFFFF),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable(onClick = { click() })
                .height(56.dp)
        )
    } else {
        TextStyled(
            labelPurchasedNot,
            color = colorsPalette.brandHighlight,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable(onClick = { click() })
                .height(56.dp)
        )
    }
}

/**
 * Main filled action button; the label colour follows enabled while the fill switches between
 * backgroundColor and disabledBackgroundColor.
 */
@Composable
fun ActionButton(
    modifier: Modifier? = null,
    click: () -> Unit,
    label: String,
    enabled: Boolean = true,
    backgroundColor: Color = colorsPalette.brandHighlight,
    disabledBackgroundColor: Color = colorsPalette.cardBackgroundContainer
) {
    Button(
        modifier = modifier ?: Modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor
        ),
        onClick = { click() },
    ) {
        TextStyled(
            text = label,
            color = if (enabled) Color.White else Color(0x33FFFFFF),
            fontSize = 16.sp
        )
    }
}

/**
 * ActionButton under the names that its callers give the arguments: onClick, action, next or
 * onClicked for click; text, title, textId, buttonText or actionText for label; isEnabled or
 * isActive for enabled; color, colors, gradBrush, textColor or textColorButton for
 * backgroundColor (callers pass the button's fill under each of them).
 */
@Composable
fun ActionButton(
    onClick: () -> Unit = {},
    text: String = "",
    enabled: Boolean = true,
    modifier: Modifier? = null,
    backgroundColor: Color = colorsPalette.brandHighlight,
    action: () -> Unit = onClick, next: () -> Unit = action, onClicked: () -> Unit = next,
    title: String = text, textId: String = title, buttonText: String = textId, actionText: String = buttonText,
    isEnabled: Boolean = enabled, isActive: Boolean = isEnabled,
    color: Color = backgroundColor, colors: Color = color, gradBrush: Color = colors,
    textColor: Color = gradBrush, textColorButton: Color = textColor,
) = ActionButton(modifier, onClicked, actionText, isActive, textColorButton)

/**
 * Same as ActionButton but with a smaller 12sp medium-weight label on a 16sp line height, for
 * denser layouts.
 */
@Composable
fun ActionButtonStyled2(
    modifier: Modifier? = null,
    click: () -> Unit,
    label: String,
    enabled: Boolean = true,
    backgroundColor: Color = colorsPalette.brandHighlight,
    disabledBackgroundColor: Color = colorsPalette.cardBackgroundContainer
) {
    Button(
        modifier = modifier ?: Modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor
        ),
        onClick = { click() },
    ) {
        TextStyled(
            text = label,
            color = if (enabled) Color.White else Color(0x33FFFFFF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )
    }
}

/**
 * ActionButtonStyled2 under the names that its callers use; textColor is the button's fill.
 */
@Composable
fun ActionButtonStyled2(
    modifier: Modifier? = null,
    onClick: () -> Unit,
    text: String,
    textColor: Color = colorsPalette.brandHighlight,
) = ActionButtonStyled2(modifier, onClick, text, backgroundColor = textColor)

/**
 * Filled button with an optional leading and trailing drawable beside the label; Button lays its
 * content out in a row.
 */
@Composable
fun ActionButtonWithIcon(
    click: () -> Unit,
    label: String,
    width: Int? = null,
    enabled: Boolean = true,
    backgroundColor: Color = colorsPalette.brandHighlight,
    disabledBackgroundColor: Color = colorsPalette.cardBackgroundContainer,
    icon: Int? = null,
    trailingIcon: Int? = null,
) {
    Button(
        modifier = width?.let {
            Modifier
                .width(it.dp)
                .height(56.dp)
        } ?: Modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor
        ),
        onClick = { click() },
    ) {
        if (icon != null) {
            // ContentDescription is null, so screen readers skip the icon and read only the label.
            Image(
                painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp)
            )

            // The 8dp gap is added only with a leading icon, so a label without one sits flush.
            Spacer(modifier = Modifier.width(8.dp))
        }
        TextStyled(
            text = label,
            color = if (enabled) Color.White else Color(0x33FFFFFF),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        if (trailingIcon != null) {
            // The trailing icon is smaller than the leading one (20dp against 24dp) and sits 4dp
            // after the label.
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painterResource(trailingIcon),
                contentDescription = null,
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
            )
        }
    }
}

/**
 * Outlined button: the caller's modifier goes to the outer Box, not to the Button.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    click: () -> Unit,
    label: String,
    enabled: Boolean = true,
    highlight: Color = colorsPalette.brandHighlight,
    backgroundColor: Color = colorsPalette.background,
    disabledBackgroundColor: Color = colorsPalette.cardBackgroundContainer
) {
    // The Box paints highlight in the same 8dp shape and pads by 1dp, so the inner button leaves a
    // 1dp ring of highlight visible as its border.
    Box(modifier = modifier
        .background(
            highlight,
            shape = RoundedCornerShape(8.dp)
        )
        .padding(1.dp)
    )
    {
        // FillMaxWidth fills the Box inside its 1dp padding, so the outer width is set by the
        // caller's modifier or by this fill.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                ,
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                disabledBackgroundColor = disabledBackgroundColor
            ),
            onClick = { click() },
        ) {
            TextStyled(
                text = label,
                color = if (enabled) Color.White else Color(0x33FFFFFF),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Full-width gradient button drawn on a clickable Box rather than a Material Button.
 */
@Composable
fun GradientButton(
    label: String,
    enabled: Boolean = true,
    click: () -> Unit
) {
    // Enabled changes only the label colour; clickable stays active, so click runs even when
    // enabled is false.
    Box(modifier = Modifier
        .padding(horizontal = 10.dp, vertical = 8.dp)
        .fillMaxWidth()
        .clickable(onClick = { click() })
        .height(56.dp)
        .background(
            brush = Brush.linearGradient(
                colors = listOf(Color(0xFF1D907C), Color(0xFF29D46D)),
                start = Offset(0.0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0.0f)
            ),
            shape = RoundedCornerShape(8.dp)
        ),
        contentAlignment = Alignment.Center
    ) {
        TextStyled(
            label,
            color = if (enabled) Color.White else Color(0x33FFFFFF),
            fontSize = 16.sp)
    }
}

/**
 * Compact 36dp button with a fixed fill colour and 14sp label.
 */
@Composable
fun DebugButton(click: () -> Unit, label: String, enabled: Boolean = true) {
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0x751FC477),
            disabledBackgroundColor = colorsPalette.cardBackgroundContainer
        ),
        onClick = { click() },
    ) {
        TextStyled(
            text = label,
            color = if (enabled) Color.White else Color(0x33FFFFFF),
            fontSize = 14.sp
        )
    }
}

/**
 * Button whose fill and label colours follow connectState; the caller's modifier is required and
 * is extended with full width and 56dp height rather than replaced.
 */
@Composable
fun ActionButtonWithState(
    click: () -> Unit,
    label: String,
    enabled: Boolean = true,
    connectState: ConnectState,
    modifier: Modifier
) {
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = when (connectState) {
                // Connected and the Connecting or Reconnecting pair get their own palette fills;
                // every other state takes the brand highlight.
                ConnectState.Connected -> colorsPalette.actionButtonConnected
                ConnectState.Connecting,
                ConnectState.Reconnecting -> colorsPalette.actionButtonConnecting
                else -> colorsPalette.brandHighlight
            }
        ),
        onClick = { click() },
    ) {
        // The label uses the brand highlight in the three named states and white otherwise, so it
        // stays readable against the brand-highlight fill used by the other states.
        TextStyled(
            text = label,
            color = when (connectState) {
                ConnectState.Connected -> colorsPalette.brandHighlight
                ConnectState.Connecting,
                ConnectState.Reconnecting -> colorsPalette.brandHighlight
                else -> Color.White
            },
            fontSize = 16.sp
        )
    }
}

/**
 * Same as ActionButtonWithState but only the label colour follows connectState; the button keeps
 * Material's default colours and shape and is always enabled.
 */
@Composable
fun ActionButtonSimpleWithState(
    click: () -> Unit,
    label: String,
    connectState: ConnectState,
    modifier: Modifier
) {
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        onClick = { click() },
        content = {
            TextStyled(
                text = label,
                color = when (connectState) {
                    ConnectState.Connected -> colorsPalette.brandHighlight
                    ConnectState.Connecting,
                    ConnectState.Reconnecting -> colorsPalette.brandHighlight
                    else -> Color.White
                },
                fontSize = 16.sp
            )
        }
    )
}
