/*
 * Shows a full-screen notice that restoring purchases failed, with an icon, a title, a description
 * that includes the error text, and a close button that goes back. The error text is chosen on
 * every recomposition from the plans view model's observed state. If that state holds an Error
 * status, the text comes from purchaseErrorMapper, and otherwise the errorMessage argument is
 * used. When first composed, the screen also asks the profile view model to fetch user info.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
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
fun PurchaseRestoreFailedScreen(
    errorMessage: String? = null,
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    plansViewModel: PlansViewModel,
    purchaseErrorMapper: PurchaseErrorMapper,
    tracker: EventTracker,
) {
    // observeAsState starts with no initial value, so currentState and plansStatus are null until
    // the LiveData emits, and the description then uses errorMessage.
    val currentState = plansViewModel.uiState.observeAsState().value
    val plansStatus = currentState?.plansStatus

    // Keyed on profileViewModel, so the fetch runs once on entering composition and again only if
    // a different view model instance is passed in, not on every recomposition.
    LaunchedEffect(profileViewModel) {
        profileViewModel.fetchUserInfo()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Purchase status image
            Image(
                painter = painterResource(R.drawable.ic_complete_not),
                contentDescription = null
            )
            // maxLines = 2 cuts off longer translations of the title instead of letting it grow.
            TextStyled(
                text = stringResource(R.string.purchase_restore_failed),
                modifier = Modifier.padding(top = 32.dp),
                color = Color(0xCCFFFFFF),
                font = 24.sp,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
            // The mapped text takes priority over the argument; for example, an Error status whose
            // mapper returns null or null text falls back to errorMessage.
            val message: String? =
                if (plansStatus is PlansStatus.Error) {
                    purchaseErrorMapper.mapError(plansStatus.exc)?.text ?: errorMessage
                } else {
                    errorMessage
                }

            // When both sources are null, the literal "undefined" is put into the formatted
            // description, so the format argument is never null.
            val description =
                stringResource(R.string.purchase_restore_failed_description, message ?: "undefined")

            // Purchase status description
            TextStyled(
                text = description,
                modifier = Modifier.padding(top = 32.dp, bottom = 32.dp),
                color = Color(0xCCFFFFFF),
                font = 16.sp,
                textAlign = TextAlign.Center
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Close always pops back through the navigation view model, and the button is
                // never disabled.
                ActionButton(
                    onClick = {
                        navigationViewModel.navigate(Navigator.NavTarget.Back)
                    },
                    text = stringResource(R.string.close),
                    enabled = true
                )
            }
        }
    }
}
