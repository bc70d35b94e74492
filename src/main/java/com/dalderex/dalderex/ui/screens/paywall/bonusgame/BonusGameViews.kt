/*
 * Renders the bonus game: a grid of gift boxes the player taps to open, and a modal overlay that
 * announces the reward. GiftBoxGrid lays the boxes out two per row and reports each tap with that
 * box's id. GiftBoxItem fades from the closed image to the label and the opened image once
 * isOpened turns true, and stops taking taps at that point. BonusResultOverlay passes the reward
 * through msToMin to fill a plural string, and calls onContinue from its button. These views hold
 * no state, so the caller owns the box list and must pass in updated boxes for anything to change
 * on screen.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dorrotra.sdk.repo.msToMin

/**
 * chunked(2) splits the list into rows, so 5 boxes give rows of 2, 2 and 1. SpaceEvenly centres
 * the lone box in the last row. An empty list renders an empty Column.
 */
@Composable
fun GiftBoxGrid(
    boxes: List<GiftBox>,
    onBoxClick: (Int) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // Two boxes per row
        boxes.chunked(2).forEach { rowBoxes ->

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The lambda captures box.id, not the box's position in the list, so the caller
                // must find the tapped box by its id.
                rowBoxes.forEach { box ->
                    GiftBoxItem(
                        box = box,
                        onClick = { onBoxClick(box.id) }
                    )
                }
            }
        }
    }
}

/**
 * Each item is a fixed 135dp square. The click handler is disabled once the box is opened, so
 * tapping an opened box does not call onClick again.
 */
@Composable
fun GiftBoxItem(
    box: GiftBox,
    onClick: () -> Unit
) {

    Box(
        modifier = Modifier
            .size(135.dp)
            .clickable(enabled = !box.isOpened, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {

        Column(
            modifier = Modifier.size(135.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // The animation is keyed on isOpened, so it runs only when that flag flips.
            // SizeTransform(clip = false) keeps the content from being clipped while its size
            // changes between the two layouts.
            AnimatedContent(
                targetState = box.isOpened,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut() using SizeTransform(clip = false)
                }
            ) { isOpened ->

                if (isOpened) {
                    // The opened layout stacks the uppercased label above a 100dp opened-box
                    // image.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {

                    Text(
                        text = box.label.uppercase(),
                        color = Color(0xFF27CD6F),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        letterSpacing = (-0.02f).sp,
                        lineHeight = 16.sp
                    )

                    Image(
                        painter = painterResource(R.drawable.box_opened),
                        contentDescription = "box opened",
                        modifier = Modifier.size(100.dp)
                    )
                    }
                } else {
                    // The closed state shows a single image that fills the whole 135dp square.
                    Image(
                        painter = painterResource(R.drawable.box_closed),
                        contentDescription = "box closed",
                        modifier = Modifier.size(135.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun BonusResultOverlay(
    reward: Long,
    onContinue: () -> Unit
) {

    // The full-screen box draws a 70% black layer over the content below and centres the card on
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
            .clickable(enabled = false) {},
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = Color.Black,
            contentColor = DarkCard,
            border = BorderStroke(1.dp, NeonGreen)
        ) {
            // The card content has a fixed height of 400dp. The background image is cropped to
            // fill that area and clipped to the card's 16dp corner radius.
            Box(modifier = Modifier.fillMaxWidth().height(400.dp), contentAlignment = Alignment.TopStart) {
                Image (
                    painter = painterResource(R.drawable.dialog_background),
                    contentDescription = "Dialog background",
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
                    contentScale    = ContentScale.Crop
                )
                Column(
                    modifier = Modifier.padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.game_your_bonus),
                        color = Color.White,
                        fontSize = 16.sp
                    )

                    // The same msToMin(reward).toInt() value serves as both the plural quantity
                    // and the formatted number, so the chosen plural form always matches the
                    // number shown. toInt() truncates the Long that msToMin returns.
                    Text(
                        text = pluralStringResource(R.plurals.game_bonus_dimention_min, msToMin(reward).toInt(), msToMin(reward).toInt()),
                        color = NeonGreen,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )

                    Text(
                        text = stringResource(R.string.game_added_to_your_vpn_time),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 24.dp)
                    )

                    // This spacer and the one below both have weight 1f, so they share the
                    // leftover height of the 400dp area equally. That keeps the image centred
                    // between the text and the button, and keeps the button at the bottom.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(R.drawable.dialog_box_opened),
                        contentDescription = "box closed",
                        modifier = Modifier.size(135.dp)
                    )


                    Spacer(modifier = Modifier.weight(1f))

                    // The button only calls onContinue. The overlay never hides itself, so the
                    // caller has to stop showing it.
                    Button(
                        onClick = onContinue,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF27CD6F),
                            contentColor = NeonGreen
                        )
                    ) { Text(stringResource(R.string.continue_text), color = Color.White, fontWeight = FontWeight.Bold) }
                }
            }
        }
    }
}
