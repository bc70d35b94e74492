/*
 * Switches a dashboard area between a ring animation and final content, based on the view model's
 * UI state. ConnectingAnimation observes the state and runs an effect keyed on it that drives four
 * Animatables. It passes their current values to AnimatingCanvas, which draws up to five stroked
 * circles through the drawCircle extension. The effect and the composition share the Animatables
 * and the progressCompleted flag, and a Connected state shows content only after the effect sets
 * that flag. lastUiState holds the previous state, so a repeated Connected skips the closing
 * animation.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.cos
import kotlin.math.sin

@Composable
internal fun ConnectingAnimation(
    dashboardViewModel: DashboardViewModel,
    connectingContent: @Composable (uiState: DashboardUi) -> Unit,
    content: @Composable (uiState: DashboardUi) -> Unit,
) {
    // The value is nullable, and a null falls into the else branch below and renders nothing.
    val dashboardUiState = dashboardViewModel.uiState.observeAsState().value
    // Seeded with the current value, so a first observed Connected state takes the Connected else
    // path and shows content without animating.
    val lastUiState = remember { mutableStateOf<DashboardUi?>(dashboardViewModel.uiState.value) }

    // AnimatingCanvas draws ring n once this reaches n, so 0 draws no rings and 5 draws all five.
    val radiusScaleAnimatable = remember { Animatable(initialValue = 0f) }
    // Angle in degrees along which each ring's centre is pushed away from the canvas centre.
    val arcAngleAnimatable = remember { Animatable(90f) }
    // Multiplier on the ring centre offsets: 1 spreads the rings apart and 0 makes them
    // concentric.
    val arcSpaceAnimatable = remember { Animatable(1f) }
    // Multiplier on every ring's radius, animated down to 0.1 when connecting finishes.
    val arcRadiusAnimatable = remember { Animatable(1f) }
    val progressCompleted = remember { mutableStateOf(false) }

    // Keyed on the state, so any change cancels the running block, including the endless rotation
    // loop, and starts the matching branch.
    LaunchedEffect(dashboardUiState) {
        when (dashboardUiState) {
            is DashboardUi.Connecting -> {
                // Recorded first, since the loop below only ends by cancellation.
                progressCompleted.value = false
                lastUiState.value = dashboardUiState
                // Each call suspends until the default spring settles, so the rings appear one
                // after another.
                radiusScaleAnimatable.animateTo(1f)
                radiusScaleAnimatable.animateTo(2f)
                radiusScaleAnimatable.animateTo(2f)
                radiusScaleAnimatable.animateTo(3f)
                radiusScaleAnimatable.animateTo(4f)
                radiusScaleAnimatable.animateTo(5f)

                // Rotate by a quarter turn until the effect is cancelled
                var currentAngle = 90f
                // isActive turns false on cancellation, so the loop ends when the state changes.
                while (isActive) {
                    // The first pass targets 90, which is already the value, so visible turning
                    // starts on the second pass. After that each cycle takes a 500 ms tween plus a
                    // 500 ms pause.
                    arcAngleAnimatable.animateTo(currentAngle, tween(500))
                    // Never wrapped: 90, 180, 270, 360, and so on. Sine and cosine accept any
                    // angle.
                    currentAngle += 90f
                    delay(500)
                }
            }

            is DashboardUi.Idle -> {
                progressCompleted.value = false
                lastUiState.value = dashboardUiState
            }

            is DashboardUi.Connected -> {
                if (lastUiState.value !is DashboardUi.Connected) {

                    // Snaps to 5 so that all rings show, even if connecting ended partway through
                    // the build-up.
                    radiusScaleAnimatable.animateTo(
                        5f,
                        snap()
                    )
                    // Runs in sequence: the rings first collapse to concentric, then shrink,
                    // taking 500 ms each.
                    arcSpaceAnimatable.animateTo(
                        0f,
                        tween(500)
                    )
                    arcRadiusAnimatable.animateTo(
                        0.1f,
                        tween(500)
                    )
                    // Swaps the composition to content. The snaps below then restore the starting
                    // values, so the next Connecting starts with no rings.
                    progressCompleted.value = true

                    radiusScaleAnimatable.animateTo(0f, snap())
                    arcAngleAnimatable.animateTo(90f, snap())
                    arcSpaceAnimatable.animateTo(1f, snap())
                    arcRadiusAnimatable.animateTo(1f, snap())
                } else {
                    progressCompleted.value = true
                }

                lastUiState.value = dashboardUiState
            }

            else -> {
                lastUiState.value = dashboardUiState
            }
        }
    }
    when (dashboardUiState) {
        is DashboardUi.Connecting -> {
            AnimatingCanvas(
                arcSpaceAnimatable.value,
                arcRadiusAnimatable.value,
                radiusScaleAnimatable.value,
                arcAngleAnimatable.value
            )
            connectingContent(dashboardUiState)
        }

        is DashboardUi.Connected -> {
            if (progressCompleted.value) {
                content(dashboardUiState)
            } else {
                AnimatingCanvas(
                    arcSpaceAnimatable.value,
                    arcRadiusAnimatable.value,
                    radiusScaleAnimatable.value,
                    arcAngleAnimatable.value
                )
                connectingContent(dashboardUiState)
            }
        }

        is DashboardUi.Idle -> {
            content(dashboardUiState)
        }

        else -> Unit
    }
}

fun DrawScope.drawCircle(
    circleColor: Color,
    angle: Float,
    step: Int,
    size: Size,
    radius: Float,
    moveRadius: Float,
) {
    // Compose's y axis points down, so at 90 degrees a moveRadius of 10 px moves the centre 10 px
    // straight down.
    val centerX = size.width / 2 + cos(Math.toRadians(angle.toDouble())).toFloat() * moveRadius
    val centerY = size.height / 2 + sin(Math.toRadians(angle.toDouble())).toFloat() * moveRadius

    // Alpha is 0.2 times step, so step 1 draws at 0.2 and step 5 draws fully opaque.
    drawCircle(
        color = circleColor,
        radius = radius,
        center = Offset(centerX, centerY),
        alpha = 0.2f * step,
        style = Stroke(width = 8.dp.toPx())
    )
}

@Composable
private fun AnimatingCanvas(
    arcSpace: Float,
    arcRadius: Float,
    animatedScale: Float,
    arcAngle: Float
) {
    val circleColor = ThemeWrapper.colorsPalette.brandHighlight
    val offset = 1.dp
    // With a 252 px width, maxRadius is 125 and step is 25, giving radii 26, 51, 76, 101 and 126.
    // Each ring's offset is the radius of its mirror step: for example, ring 1 has radius 26 and
    // offset 101. So at full spread every ring reaches 127 px from the centre in the angle's
    // direction.
    Canvas(modifier = Modifier.size(252.dp), onDraw = {
        val maxRadius = size.width / 2 - offset.toPx()
        val stepCount = 5
        val step = maxRadius / stepCount

        fun radiusForStep(index: Int): Float {
            return offset.toPx() + (step * index)
        }

        if (animatedScale >= 5f) {
            // The outermost ring is never offset.
            this.drawCircle(
                circleColor,
                arcAngle,
                5,
                size,
                radiusForStep(5) * arcRadius,
                0f
            )
        }

        if (animatedScale >= 4f) {
            this.drawCircle(
                circleColor,
                arcAngle,
                4,
                size,
                radiusForStep(4) * arcRadius,
                radiusForStep(1) * arcSpace
            )
        }

        if (animatedScale >= 3f) {
            this.drawCircle(
                circleColor,
                arcAngle,
                3,
                size,
                radiusForStep(3) * arcRadius,
                radiusForStep(2) * arcSpace
            )
        }

        if (animatedScale >= 2f) {
            this.drawCircle(
                circleColor,
                arcAngle,
                2,
                size,
                radiusForStep(2) * arcRadius,
                radiusForStep(3) * arcSpace
            )
        }

        if (animatedScale >= 1f) {
            this.drawCircle(
                circleColor,
                arcAngle,
                1,
                size,
                radiusForStep(1) * arcRadius,
                radiusForStep(4) * arcSpace
            )
        }
    })
}
