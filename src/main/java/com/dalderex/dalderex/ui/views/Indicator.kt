/*
 * Draws a spinning progress ring. An infinite transition moves an integer angle from 0 to 360
 * every 20 seconds and then starts again. Each new angle builds a new draw lambda, which paints a
 * full light gray circle and then a colored arc of `sweep` degrees starting at that angle. The
 * canvas is inset by half the stroke width so the stroke stays inside `size`.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Circular indicator: a rotating arc drawn over a light gray track
@Composable
fun Indicator(
    size: Dp = 32.dp,
    sweep: Float = 90f,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    val infiniteTransition = rememberInfiniteTransition()
    // The angle is an Int, so the arc moves in whole degrees, about one degree every 55 ms (20000
    // / 360).
    val angle by infiniteTransition.animateValue(
        0,
        360,
        Int.VectorConverter,
        infiniteRepeatable(tween(20000, easing = LinearEasing))
    )
    // Converts the stroke width from dp to pixels using the current density.
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
    }

    // The circle's radius reaches the padded edge, and the stroke is centered on that radius. With
    // a 32dp size and a 4dp stroke, the circle sits in a 28dp box and its outer edge reaches
    // exactly 32dp.
    val modifier = Modifier
        .progressSemantics()
        .size(size)
        .padding(strokeWidth / 2)

    // Because `angle` is a key, the lambda is rebuilt on every animation step.
    val arcDrawScope: DrawScope.() -> Unit = remember(stroke, color, angle, sweep) {
        {
            drawCircle(
                color = Color.LightGray,
                style = stroke
            )

            // Subtracting 90 puts angle 0 at twelve o'clock, since drawArc counts 0 degrees from
            // three o'clock.
            drawArc(
                color = color,
                startAngle = angle - 90f,
                sweepAngle = sweep,
                useCenter = false,
                style = stroke
            )
        }
    }

    Canvas(modifier, arcDrawScope)
}
