/*
 * Shows a confirmation once purchases have been restored, with a success image, a headline, a
 * description, the user's email, the current licence and a button to the dashboard. When the
 * screen first composes, it asks the profile view model to fetch user info. The view model's state
 * is observed, so the email and licence appear once that fetch updates it. Leaving the screen goes
 * through the navigation view model when the button is pressed.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel
import com.dalderex.dalderex.ui.views.ActionButton

@Composable
fun PurchaseRestoreSuccessScreen(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    tracker: EventTracker
) {

    // Collecting the state flow as Compose state makes the screen recompose whenever the profile
    // state changes, such as after the fetch below completes.
    val profileState by profileViewModel.state.collectAsState()
    // Keyed on the view model, the fetch runs once on entry and runs again only if a different
    // view model instance is passed in, not on every recomposition.
    LaunchedEffect(profileViewModel) {
        profileViewModel.fetchUserInfo()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description lets accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.complite),
                contentDescription = null
            )
            // The colour is ARGB white with alpha 0xCC, about 80% opacity.
            TextStyled(
                text = stringResource(R.string.purchase_restore_succeed),
                modifier = Modifier.padding(top = 32.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            TextStyled(
                text = stringResource(R.string.purchase_restore_succeed_description),
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // If the state, its userInfo or the email is null, the generic email string resource
            // is shown instead.
            TextStyled(
                text = profileViewModel.state.value?.userInfo?.email ?: stringResource(R.string.email),
                modifier = Modifier.padding(top = 12.dp, bottom = 32.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )

            // The licence card is rendered only when a current licence exists, so it appears after
            // the state holds one.
            profileState.currentLicence?.let {
                ItemLicence(it, false)
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                // The button is always enabled and sends the user to the dashboard target.
                ActionButton(
                    onClick = {
                        navigationViewModel.navigate(Navigator.NavTarget.Dashboard)
                    },
                    text = stringResource(R.string.purchase_succeed_lets_start),
                    enabled = true
                )
            }
        }
    }
}
