/*
 * Shows the confirmation screen after an account is created without verification: a centered
 * image, headline and info text on the theme background, then one button. The isAuthorized flag
 * picks both the button's label and where it navigates. Each tap records an analytics event
 * through the tracker before handing the destination to the NavigationViewModel.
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
import androidx.compose.ui.text.style.TextAlign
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

/**
 * Stateless composable: every tap reads the isAuthorized value passed in, so the caller must
 * supply the current sign-in state.
 */
@Composable
fun RegisterDoneWithoutVerificationScreen(
    navigationViewModel: NavigationViewModel,
    isAuthorized: Boolean,
    screenFlowConfig: ScreenFlowConfig,
    tracker: EventTracker
) {
    // The outer Box paints the theme background edge to edge, and the centered content column sits
    // on top of it.
    Box(
        Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip this image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.complite),
                contentDescription = null
            )
            // Color(0xCCFFFFFF) is white at alpha 0xCC (204 of 255, about 80% opacity); maxLines =
            // 1 keeps the headline on a single line.
            TextStyled(
                stringResource(R.string.verification),
                Modifier.padding(top = 32.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 24.sp,
                maxLines = 1
            )
            // This has no maxLines limit, so longer translations wrap, and each line stays
            // centered.
            TextStyled(
                stringResource(R.string.account_created_info_label),
                Modifier.padding(top = 12.dp),
                color = Color(0xCCFFFFFF),
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)) {
                // The event is logged before navigating, so it is recorded whichever way the user
                // goes; for example, isAuthorized false shows sign_in and opens SignIn.
                ActionButton(
                    action = {
                        tracker.trackEvent(TypeEvent.ONBOARDING_LET_ME_IN)
                        // Signed-in users go straight to the dashboard, others to sign in
                        if (isAuthorized)
                            navigationViewModel.navigate(Navigator.NavTarget.Dashboard)
                        else
                            navigationViewModel.navigate(Navigator.NavTarget.SignIn)
                    },
                    title = stringResource(if (isAuthorized) R.string.let_me_in else R.string.sign_in),
                    enabled = true,
                )
            }
        }
    }
}
