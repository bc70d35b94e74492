/*
 * Shows a confirmation screen after a purchase: an image, three lines of text, the user's current
 * licence when one is known, and a button that goes to the dashboard. On entry, the screen asks
 * the profile view model to refresh user info. The collected profile state then recomposes the
 * screen, so the licence card appears only once that state holds a licence.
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
fun PurchaseSuccessScreen(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    tracker: EventTracker
) {
    // Collected as Compose state so that any later emission, such as the result of the fetch
    // below, recomposes this screen.
    val state by profileViewModel.state.collectAsState()
    // Keyed on the view model instance, so the fetch runs once when the screen enters composition
    // and again only if a different view model is passed, not on every recomposition.
    LaunchedEffect(profileViewModel) {
        profileViewModel.fetchUserInfo()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeWrapper.colorsPalette.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is treated as decorative, so contentDescription is null and accessibility
            // services skip it.
            Image(painter = painterResource(id = R.drawable.complite), contentDescription = null)
            // Heading text, limited to a single line by maxLines = 1.
            TextStyled(
                text = stringResource(R.string.purchase_succeed),
                modifier = Modifier.padding(top = 32.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 24.sp,
                maxLines = 1
            )
            TextStyled(
                text = stringResource(R.string.purchase_succeed_about_unlock),
                modifier = Modifier.padding(top = 32.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // Vertical padding puts 32dp both above this text and below it, which separates it
            // from the licence card.
            TextStyled(
                text = stringResource(R.string.purchase_succeed_you_subsciption),
                modifier = Modifier.padding(vertical = 32.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            // While currentLicence is null, for example before fetchUserInfo has filled it,
            // nothing is drawn here and the button sits directly below the text; the card appears
            // on a later recomposition.
            state
                .currentLicence
                ?.also {
                    ItemLicence(ui = it, false)
                }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The only exit from this screen: a tap asks the navigation view model to go to
                // the dashboard target.
                ActionButton(
                    title = stringResource(R.string.purchase_succeed_lets_start),
                    onClick = {
                        navigationViewModel.navigate(Navigator.NavTarget.Dashboard)
                    }
                )
            }
        }
    }
}
