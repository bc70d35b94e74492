/*
 * Shows a full-screen confirmation once an account is created: an image, a heading and a single
 * button over the theme background. Tapping the button first records an onboarding event through
 * the tracker, then asks the navigation view model to move on. The showReferralInput flag picks
 * both the destination and the button label, so the two always match. The screen holds no state of
 * its own.
 */
package com.dalderex.dalderex.ui.screens.registrationcomplite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.ActionButton

@Composable
fun AccountCreated(
    navigationViewModel: NavigationViewModel,
    screenFlowConfig: ScreenFlowConfig,
    tracker: EventTracker,
    showReferralInput: Boolean
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Fills the outer box and centres its children both ways, with 24dp of padding on every
        // side.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
        ) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(R.drawable.complite), contentDescription = null
            )
            // Color(0xCCFFFFFF) is white at alpha 0xCC, which is 204 of 255 or about 80% opaque;
            // maxLines = 1 keeps the heading on a single line.
            TextStyled(
                text = stringResource(R.string.account_created),
                modifier = Modifier.padding(
                    top = 32.dp
                ),
                color = Color(0xCCFFFFFF),
                fontSize = 24.sp,
                maxLines = 1
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp), contentAlignment = Alignment.TopStart
            ) {
                // The event is logged on every tap, whichever branch runs; enabled = true means
                // the button can always be pressed.
                ActionButton(
                    onClick = {
                        tracker.trackEvent(TypeEvent.ONBOARDING_LET_ME_IN_ACCOUNT_CREATED)
                        if (showReferralInput) {
                            // When showReferralInput is true the button reads let_me_in and goes
                            // to Dashboard; when it is false it reads sign_in and goes to SignIn.
                            navigationViewModel.navigate(Navigator.NavTarget.Dashboard)
                        } else {
                            navigationViewModel.navigate(Navigator.NavTarget.SignIn)
                        }
                    },
                    buttonText = stringResource(if (showReferralInput) R.string.let_me_in else R.string.sign_in),
                    enabled = true
                )
            }
        }
    }
}
