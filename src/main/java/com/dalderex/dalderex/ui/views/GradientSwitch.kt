/*
 * Draws an animated on/off toggle as a 48×24dp pill-shaped track with a circular thumb, without
 * holding its own checked state. The caller owns `checked`: a tap asks it to flip the value, and
 * when the new value comes back the thumb animates toward 0 or 1. A remembered Canvas lambda picks
 * the track brush from `checked`, greys everything out when disabled and places the thumb by
 * linear interpolation.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
public fun GradientSwitch(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkedBrush: Brush = Brush.horizontalGradient(
        listOf(
            ThemeWrapper.colorsPalette.brandHighlight,
            ThemeWrapper.colorsPalette.brandHighlight
        )
    ),
    uncheckedBrush: Brush = Brush.horizontalGradient(
        listOf(
            ThemeWrapper.colorsPalette.inactiveTrack,
            ThemeWrapper.colorsPalette.inactiveTrack
        )
    ),
    thumbColor: Color = Color.White
) {
    // Animates between 0f and 1f whenever checked changes; the State itself is passed on, so the
    // draw lambda reads each frame's value.
    val thumbPosition = animateFloatAsState(if (checked) 1f else 0f)
    val thumbRadius = remember { 8.dp }
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(48.dp, 24.dp)
            .background(Color.Transparent)
            .clickable(interactionSource, null) {
                // A tap is still consumed while disabled, but the callback only fires when
                // enabled; passing null as the indication shows no ripple.
                if (enabled) {
                    onCheckedChange(!checked)
                }
            }
    ) {
        val onDraw: DrawScope.() -> Unit = remember(
            checked,
            checkedBrush,
            uncheckedBrush,
            enabled,
            thumbPosition,
            thumbColor
        ) {
            {
                val brush = if (checked) checkedBrush else uncheckedBrush
                // When disabled, both the track and the thumb get a half-transparent gray tint;
                // null leaves their colors unchanged.
                val colorFilter = if (enabled) null else ColorFilter.tint(Color.Gray.copy(alpha = 0.5f))

                drawRoundRect(
                    brush = brush,
                    cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx()),
                    colorFilter = colorFilter
                )
                // At the default 48dp width the thumb center slides from 12dp to 36dp, so an 8dp
                // radius leaves a 4dp gap to the track edge.
                val thumbOffset = calculateThumbOffset(
                    12.dp.toPx(),
                    size.width - 12.dp.toPx(),
                    thumbPosition.value
                )
                drawCircle(
                    thumbColor,
                    center = Offset(thumbOffset, size.height / 2),
                    radius = thumbRadius.toPx(),
                    colorFilter = colorFilter
                )
            }
        }
        Canvas(
            modifier = Modifier.matchParentSize(), onDraw = onDraw
        )
    }
}

/**
 * With start 12, stop 36 and fraction 0.5: 12 + 24 × 0.5 = 24, the track's middle.
 */
private fun calculateThumbOffset(start: Float, stop: Float, fraction: Float): Float {
    return start + (stop - start) * fraction
}
