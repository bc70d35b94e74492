/*
 * Compose screen that starts a trial activation when shown and then displays the outcome.
 * ActivateTrialScreen triggers model.activateTrial and reads model.state. Once trialStatus is set,
 * it renders an icon, title, message and button, and each of these chooses its resources from that
 * status. A blocking loader covers the content while isLoading is true. The button goes to the
 * dashboard after a successful activation and back otherwise.
 */
package com.dalderex.dalderex.ui.screens.activatetrial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.ActivateTrialStatus
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.BlockingLoading

@Composable
fun ActivateTrialScreen(
    navigationViewModel: NavigationViewModel,
    model: ActivateTrialViewModel = hiltViewModel(),
) {
    val state = model.state

    // Keyed on model, so activation runs once per view model instance; recompositions do not
    // restart it, and leaving composition cancels the coroutine.
    LaunchedEffect(model) {
        model.activateTrial()
    }

    Box(
        modifier = Modifier.background(color = ThemeWrapper.colorsPalette.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Until a status arrives, only the background and possibly the loader are drawn, so
        // nothing is clickable.
        if (state.value.trialStatus != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ActivateTrialIcon(state.value)
                ActivateTrialTitle(state.value)
                ActivateTrialMessage(state.value)
                ConfirmButton(state.value) {
                    // state.value is read when the click happens, not when the lambda is built, so
                    // navigation follows the latest status.
                    if (state.value.trialStatus is ActivateTrialStatus.ActivateSuccess) {
                        navigationViewModel.navigate(Navigator.NavTarget.Dashboard)
                    } else {
                        navigationViewModel.navigate(Navigator.NavTarget.Back)
                    }
                }
            }
        }

        // Placed after the Column inside the Box, so the loader is drawn on top of the result
        // content.
        if (state.value.isLoading) {
            BlockingLoading()
        }
    }
}

@Composable
fun ConfirmButton(state: ActivateTrialState, click: () -> Unit) {
    // Only a successful activation gets the start label; every other status, including Expired and
    // AlreadyActivated, shows the purchase label.
    val s = when (state.trialStatus) {
        is ActivateTrialStatus.ActivateSuccess -> stringResource(id = R.string.purchase_succeed_lets_start)
        else -> stringResource(id = R.string.purchase)
    }
    ActionButton(
        onClick = click,
        text = s,
        true,
        textColor = ThemeWrapper.colorsPalette.colorPrimary
    )
}

@Composable
fun ActivateTrialTitle(state: ActivateTrialState) {
    // Success, Expired and AlreadyActivated each get their own title; any other status gives an
    // empty string, which still keeps the top padding.
    val s = when (state.trialStatus) {
        is ActivateTrialStatus.ActivateSuccess -> stringResource(id = R.string.activate_trial_title_activated)
        ActivateTrialStatus.Expired,
        -> stringResource(id = R.string.activate_trial_title_expired)

        ActivateTrialStatus.AlreadyActivated -> stringResource(id = R.string.activate_trial_title_already_used)
        else -> ""
    }

    TextStyled(
        text = s,
        modifier = Modifier.padding(top = 32.dp),
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        color = Color.White
    )
}

@Composable
fun ActivateTrialMessage(state: ActivateTrialState) {
    // Binding trialStatus here lets the smart cast expose day and month, which fill the success
    // string's format arguments in that order.
    val s = when (val trialStatus = state.trialStatus) {
        is ActivateTrialStatus.ActivateSuccess -> stringResource(
            id = R.string.activate_trial_message_success,
            trialStatus.day,
            trialStatus.month
        )
        else -> stringResource(id = R.string.activate_trial_message_need_purchase)
    }

    TextStyled(
        text = s,
        modifier = Modifier.padding(vertical = 32.dp),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        color = Color.White
    )
}

@Composable
fun ActivateTrialIcon(state: ActivateTrialState) {
    // Any status other than success or AlreadyActivated, Expired included, falls back to the
    // expired-trial icon.
    val painter = when (state.trialStatus) {
        is ActivateTrialStatus.ActivateSuccess -> R.drawable.activated_trial_icon
        is ActivateTrialStatus.AlreadyActivated -> R.drawable.icon_already_used_trial
        else -> R.drawable.icon_expired_trial
    }
    Image(
        painter = painterResource(id = painter),
        contentDescription = null,
    )
}
