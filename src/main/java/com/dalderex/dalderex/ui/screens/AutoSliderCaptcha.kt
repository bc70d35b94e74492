/*
 * Draws a slider puzzle check: a canvas shows a shaded target outline at a random spot and a
 * colored piece at the same height, whose horizontal position follows a 0–1 slider. Remembered
 * mutable values hold the state, and both the canvas and the slider callbacks read and write them.
 * On its first draw the canvas records its own size and places the target. When the slider is
 * released, the piece's pixel position is compared with the target's, which calls onSuccess within
 * the tolerance or otherwise re-rolls the target, flags the error and calls onFail. The reset
 * button re-rolls and clears status without calling either callback.
 */
package com.dalderex.dalderex.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import kotlin.math.abs
import kotlin.random.Random

@Composable
fun AutoSliderCaptcha(onSuccess: () -> Unit, onFail: () -> Unit) {
    val context = LocalContext.current

    val captchaHeight = 150.dp
    // Piece size, tolerance and margin are raw canvas pixels, not dp, so their on-screen size
    // varies with screen density.
    val pieceSize = 40f
    val tolerance = 7f
    val sliderMargin = 30f

    // Stays 0 until the canvas first draws, so the first target is placed from inside the draw
    // pass rather than here.
    val canvasWidth = remember { mutableStateOf(0f) }
    val canvasHeight = remember { mutableStateOf(0f) }
    val puzzleX = remember { mutableStateOf(0f) }
    val puzzleY = remember { mutableStateOf(0f) }
    // Slider fraction in the default 0..1 range, mapped to pixels the same way in the release
    // check and in the drawing.
    val sliderValue = remember { mutableStateOf(0f) }
    val statusText = remember { mutableStateOf(context.getString(R.string.captcha_move_puzzle)) }
    val isError = remember { mutableStateOf(false) }

    // Цель ставится случайно: по X в правой половине холста, по Y ниже верхнего отступа
    val generateCaptcha = remember {
        { width: Float, height: Float ->
            if (width > 0f && height > 0f) {
                val margin = 2 * pieceSize
                // X falls in [width/2, width−80) and Y in [80, height−80); for example, width 1000
                // and height 450 give X in 500..999 minus 80 and Y in 80..369, and nextInt
                // requires each upper bound to exceed its lower one.
                puzzleX.value = Random.nextInt((width / 2).toInt(), (width - margin).toInt()).toFloat()
                puzzleY.value = Random.nextInt((pieceSize * 2).toInt(), (height - margin).toInt()).toFloat()
            }
        }
    }

    // Высота области капчи в пикселях
    val sliderPxOffset = with(LocalDensity.current) { captchaHeight.toPx() }

    // Shared by the reset button and the miss branch; it uses the last width the canvas recorded,
    // and the box height in pixels, which the full-size canvas fills.
    fun resetCaptcha() {
        sliderValue.value = 0f
        statusText.value = context.getString(R.string.captcha_move_puzzle)
        isError.value = false
        generateCaptcha(canvasWidth.value, sliderPxOffset)
    }

    // Keyed so the lambda is rebuilt when density or context change.
    val onResetCaptcha = remember(sliderPxOffset, context) {
        {
            resetCaptcha()
        }
    }

    val onSliderChange = remember(context) {
        { value: Float ->
            sliderValue.value = value
            // Only the first move after a miss swaps the error text for the release hint; later
            // moves just update the value.
            if (isError.value) {
                isError.value = false
                statusText.value = context.getString(R.string.captcha_release_handle)
            }
        }
    }

    // onSuccess and onFail are keys, so a recomposition with new callbacks yields a lambda that
    // calls the current ones.
    val onSliderFinished = remember(context, onSuccess, onFail, sliderPxOffset) {
        {
            val trackLength = canvasWidth.value - pieceSize - sliderMargin
            // Example: width 1000 gives track 1000−40−30 = 930, so slider 0.5 puts the piece's
            // left edge at 30 + 465 = 495; a target X of 500 is within 7 and passes, 503 fails.
            val currentX = sliderMargin + (sliderValue.value * trackLength)

            if (abs(currentX - puzzleX.value) <= tolerance) {
                statusText.value = context.getString(R.string.captcha_success_correct)
                onSuccess()
            } else {
                // Any miss picks a new target and moves the slider back to the left end, before
                // the failure is shown, so the reset doesn't clear it.
                resetCaptcha()
                isError.value = true
                statusText.value = context.getString(R.string.captcha_wrong_try_again)
                onFail()
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(captchaHeight).background(Color(0xFFEFEFEF))
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val w = size.width
                val h = size.height

                // При изменении ширины холста цель генерируется заново
                if (canvasWidth.value != w) {
                    canvasWidth.value = w
                    canvasHeight.value = h
                    generateCaptcha(w, h)
                }

                val trackLength = canvasWidth.value - pieceSize - sliderMargin
                val currentX = sliderMargin + (sliderValue.value * trackLength)

                // Five horizontal lines at sixths of the height; each stroke is redrawn with a
                // fresh random width of 2, 4, 6 or 8 px.
                repeat(5) { i ->
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(0f, (canvasHeight.value / 6) * (i + 1).toFloat()),
                        end = Offset(
                            canvasWidth.value,
                            (canvasHeight.value / 6) * (i + 1).toFloat()
                        ),
                        strokeWidth = Random.nextInt(1, 5) * 2f
                    )
                }

                // Builds a pieceSize square whose top edge carries an upward half-ellipse from the
                // 180° to 360° arc, spanning the middle half of that edge and rising pieceSize/2
                // above it.
                fun createPuzzleShape(path: Path, x: Float, y: Float) {
                    path.moveTo(x, y)
                    path.lineTo(x + pieceSize, y)
                    path.addArc(
                        Rect(
                            x + pieceSize / 4,
                            y - pieceSize / 2,
                            x + 3 * pieceSize / 4,
                            y + pieceSize / 2
                        ), 180f, 180f
                    )
                    path.lineTo(x + pieceSize, y)
                    path.lineTo(x + pieceSize, y + pieceSize)
                    path.lineTo(x, y + pieceSize)
                    path.close()
                }

                // Skipped until a target exists; generated X is at least width/2, so any placed
                // target is positive.
                if (puzzleX.value > 0f) {
                    val ghostPath = Path()
                    createPuzzleShape(ghostPath, puzzleX.value, puzzleY.value)
                    drawPath(ghostPath, color = Color(0x44000000))
                    drawPath(
                        ghostPath,
                        color = Color.Gray,
                        style = Stroke(width = 3f)
                    )
                }

                val path = Path()
                // The moving piece uses the target's Y, so only horizontal alignment is tested.
                createPuzzleShape(path, currentX, puzzleY.value)

                // Fill turns to the error color after a miss and back once the slider is moved
                // again.
                drawPath(
                    path,
                    color = if (isError.value) ThemeWrapper.colorsPalette.puzzleError else ThemeWrapper.colorsPalette.puzzleCorrect
                )
                drawPath(path, Color.White, style = Stroke(width = 2f))

            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = statusText.value,
            color = if (isError.value) Color.Red else ThemeWrapper.colorsPalette.justGreenText,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.height(16.dp))

        Slider(
            value = sliderValue.value,
            onValueChange = onSliderChange,
            modifier = Modifier.fillMaxWidth(),
            onValueChangeFinished = onSliderFinished,
            colors = SliderDefaults.colors(thumbColor = ThemeWrapper.colorsPalette.justGreenText)
        )

        Spacer(modifier = Modifier.height(8.dp))

        TextButton(onClick = onResetCaptcha) {
            Text(
                text = stringResource(id = R.string.captcha_reset),
                color = Color.Black
            )
        }
    }
}
