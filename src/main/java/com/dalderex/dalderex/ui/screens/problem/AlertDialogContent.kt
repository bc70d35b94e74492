/*
 * Renders a modal alert dialog whose button labels come from string resource ids, and whose title
 * and message come from a resource id or a plain string. AlertDialogBody builds an
 * AlertDialogContent from its arguments and invokes it at once, so the class acts as a composable
 * lambda whose values are fixed by its constructor. AlertDialogBody takes the message arguments
 * before the title ones but hands the title pair to the constructor first. Whether the dialog
 * shows depends only on the flag the caller passes in.
 */
package com.dalderex.dalderex.ui.screens.problem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper

/**
 * Implements the composable function type, so an instance can be called like a composable lambda.
 */
internal class AlertDialogContent(
    private val showDialog: Boolean,
    private val positiveTextInt: Int,
    private val clickedPositive: () -> Unit,
    private val negativeTextInt: Int,
    private val clickedNegative: () -> Unit,
    private val titleText: Int,
    private val titleTextStr: String?,
    private val messageText: Int,
    private val messageTextStr: String?
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // When the flag is false only the empty Column is emitted, so nothing appears.
            if (showDialog) {
                // Read here because the slot lambdas below resolve resource ids through it.
                val ctx = LocalContext.current
                // onDismissRequest does nothing, so back presses and outside taps leave the dialog
                // open. For the title and message an id of -1 selects the string instead, and a
                // null string shows as empty.
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        if (positiveTextInt > 0) {
                            // Only a positive id shows a button, so a negativeTextInt of 0 gives a
                            // dialog with just the confirm button.
                            Button(onClick = clickedPositive) {
                                TextStyled(
                                    ctx.getString(positiveTextInt),
                                    color = ThemeWrapper.colorsPalette.brandHighlight
                                )
                            }
                        }
                    },
                    dismissButton = {
                        if (negativeTextInt > 0) {
                            Button(onClick = clickedNegative) {
                                TextStyled(
                                    ctx.getString(negativeTextInt),
                                    color = ThemeWrapper.colorsPalette.brandHighlight
                                )
                            }
                        }
                    },
                    title = {
                        val text = if (titleText == -1) titleTextStr ?: "" else ctx.getString(titleText)
                        TextStyled(text, color = Color(0xFFE6E1E5))
                    },
                    text = {
                        val text = if (messageText == -1) messageTextStr ?: "" else ctx.getString(messageText)
                        TextStyled(text, color = Color(0xFFCAC4D0))
                    },
                    backgroundColor = Color(0xFF181E2E)
                )
            }
        }
    }
}

/**
 * The dialog that AlertDialog wraps: AlertDialogContent shown in place.
 */
@Composable
fun AlertDialogBody(
    show: Boolean,
    positiveButtonText: Int,
    clickedPositive: () -> Unit,
    negativeButtonText: Int,
    clickedNegative: () -> Unit,
    textRes: Int,
    text: String?,
    titleRes: Int,
    title: String?,
) = AlertDialogContent(
    show, positiveButtonText, clickedPositive, negativeButtonText, clickedNegative, titleRes, title, textRes, text
)()
