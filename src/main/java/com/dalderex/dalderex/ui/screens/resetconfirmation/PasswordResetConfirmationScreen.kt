/*
 * Shows a full-screen confirmation that a password reset link was sent. It displays an image, two
 * centred messages and one button. The button hands control to
 * ResetConfirmationViewModel.nextScreen, which picks the next screen, so this composable never
 * chooses a destination itself.
 */
package com.dalderex.dalderex.ui.screens.resetconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.views.ActionButton

@Composable
fun PasswordResetConfirmationScreen(email: String? = null, restoreViewModel: ResetConfirmationViewModel,
                                    tracker: EventTracker) {

    // The outer Box paints the theme background over the whole screen, and the inner Column
    // centres the content vertically and horizontally.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(ThemeWrapper.colorsPalette.background),
        contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)) {
            Image(painter = painterResource(id = R.drawable.complite),
                contentDescription = null)
            // A null email becomes an empty string before it is formatted into reset_link_sent, so
            // the resource always gets one argument; maxLines = 3 limits how far a long address
            // can wrap.
            TextStyled(text = stringResource(id = R.string.reset_link_sent, email ?: ""),
                modifier = Modifier.padding(top = 32.dp),
                maxLines = 3,
                color = Color(0xCCFFFFFF), fontSize = 24.sp, textAlign = TextAlign.Center)

            TextStyled(text = stringResource(id = R.string.password_reset_message),
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xCCFFFFFF), fontSize = 16.sp, textAlign = TextAlign.Center)

            // This full-width wrapper places the button 32 dp below the explanatory message.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
                contentAlignment = Alignment.TopStart) {

                // The button is always enabled, and each tap launches a separate navigation
                // coroutine in the view model.
                ActionButton(onClick = {
                    restoreViewModel.nextScreen()
                }, title = stringResource(id = R.string.next), enabled = true)
            }
        }
    }
}
