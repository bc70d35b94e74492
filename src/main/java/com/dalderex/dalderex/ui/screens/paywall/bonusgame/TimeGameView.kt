/*
 * Draws a bonus game screen from BonusGameViewModel's uiState: two header texts, a grid of gift
 * boxes, a footer text, a button and a result overlay. Box clicks, the button and the overlay's
 * continue action each go to a model method, and the model then emits new state that this view
 * recomposes from. The button shows only while state.isGameOver is false, and the overlay shows
 * only while state.showResultDialog is true. trackShown runs once for each model instance, not on
 * every recomposition.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.dalderex.dalderex.ui.theme.DaldeRexTheme

/**
 * These top-level colours are public, so other files in the package can use them; DarkBackground
 * fills the whole screen below.
 */
val DarkBackground = Color(0xFF1A1D20)
val NeonGreen = Color(0xFF5CE48D)
val DarkCard = Color(0xFF25282B)

@Composable
fun TimeGameView(
    model: BonusGameViewModel = viewModel(),
    tracker: EventTracker
) {
    DaldeRexTheme {
        val activity = LocalContext.current as Activity
        // Keyed on model, this effect runs when the view enters composition and again only if a
        // different model instance is passed in.
        LaunchedEffect(model) { model.trackShown() }

        // collectAsState subscribes to uiState, and each new emission recomposes this block with a
        // fresh state snapshot. The Box adds its 16dp padding before the inset padding, so that
        // margin sits outside the system bar insets.
        model.uiState.collectAsState().value.let { state ->
            Box(
                Modifier
                    .fillMaxSize()
                    .background(DarkBackground)
                    .padding(16.dp)
                    .windowInsetsPadding(
                        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.Top)
                    )
                    .systemBarsPadding()
            ) {
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = model.getBonusText(),
                        modifier = Modifier.padding(top = 32.dp),
                        color = Color(0xFF27CD6F),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = model.pickAbox(),
                        modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )

                    // The grid gets only the current box list, and whatever value it passes back
                    // on a click goes straight to onBoxClicked.
                    GiftBoxGrid(boxes = state.boxes, onBoxClick = { model.onBoxClicked(it) })

                    // This spacer and the one after the footer text share the leftover height
                    // equally, which keeps the footer midway between the grid and the button.
                    Spacer(Modifier.weight(1f))

                    Text(
                        text = model.bottomLine(),
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = Color.White,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                    // When the button is hidden, this second spacer still takes half the leftover
                    // height, so the footer stays in place rather than dropping to the bottom.
                    Spacer(Modifier.weight(1f))


                    // Once the model reports the game as over, the button leaves the composition
                    // entirely.
                    if (!state.isGameOver) {
                        Button(
                            onClick = { model.exit() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFF27CD6F),
                                contentColor = NeonGreen
                            )
                        ) {
                            Text("select a box", fontWeight = FontWeight.Bold)
                        }
                    }
                }

                // The overlay comes after the Column inside the Box, so it is drawn on top of the
                // whole screen. It stays up until onDialogDismissed leads to a state with
                // showResultDialog set to false.
                if (state.showResultDialog) {
                    BonusResultOverlay(
                        reward = state.selectedReward,
                        onContinue = { model.onDialogDismissed() }
                    )
                }
            }
        }
    }
}
