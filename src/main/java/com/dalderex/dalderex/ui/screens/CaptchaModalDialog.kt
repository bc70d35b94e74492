package com.dalderex.dalderex.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalderex.dalderex.ui.colors.ThemeWrapper

/**
 * While show is true, a dialog that holds the slider captcha; solving it calls onSubmit. A miss
 * only resets the puzzle, and back presses or outside taps leave the dialog open.
 */
@Composable
fun CaptchaModalDialog(show: Boolean, onSubmit: () -> Unit) {
    if (!show) return
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = Modifier.background(
                ThemeWrapper.colorsPalette.backgroundCaptcha,
                RoundedCornerShape(12.dp)
            )
        ) {
            AutoSliderCaptcha(onSuccess = onSubmit, onFail = {})
        }
    }
}
