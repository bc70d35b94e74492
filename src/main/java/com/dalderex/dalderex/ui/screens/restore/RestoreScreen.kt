/*
 * A Compose screen where the user enters an email to request a password reset. It reads email,
 * error messages, the sign-in flag and the loading flag from the view model's state, and writes
 * each typed email straight back to the view model. Pressing the button sets a local focus-clear
 * flag and calls resetUser. Each item from the view model's one-shot event stream then navigates
 * to the completion screen with the current email. A footer link goes back, and a blocking loader
 * covers the screen while loading is true.
 */
package com.dalderex.dalderex.ui.screens.restore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.AuthWarning
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.BrandEmblem
import com.dalderex.dalderex.ui.views.UniversalInputBox

import kotlinx.coroutines.delay

/**
 * Delay in milliseconds between pressing the button and clearing focus.
 */
private const val CLEAR_FOCUS_DURATION = 100L

@Composable
fun RestoreScreen(
    navigationViewModel: NavigationViewModel,
    restoreViewModel: RestoreViewModel,
    tracker: EventTracker,
) {
    val state = restoreViewModel.state
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions. The button sets it to true, and the effect below resets it
    // to false so the next press changes the key again and restarts the effect.
    val clearFocusRequested = remember {
        mutableStateOf(false)
    }

    // The effect is keyed on the flow object, so collection survives recomposition. Every emitted
    // item navigates, whatever its value, and passes the email held by the view model at that
    // moment.
    LaunchedEffect(restoreViewModel.singleEvent) {
        restoreViewModel.singleEvent.collect {
            navigationViewModel.navigate(
                Navigator.NavTargetExt(Navigator.NavTarget.PasswordResetComplete, restoreViewModel.email)
            )
        }
    }

    // Clears focus shortly after the restore request was sent
    LaunchedEffect(clearFocusRequested.value) {
        // The effect also runs on first composition and when the key drops back to false, so only
        // a true value clears focus.
        if (clearFocusRequested.value) {
            delay(CLEAR_FOCUS_DURATION)
            focusManager.clearFocus()
            clearFocusRequested.value = false
        }
    }
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
            .verticalScroll(rememberScrollState())
    ) {
        // The body is linked to the parent top and centred vertically. The footer hangs 20dp below
        // the body and is linked to the parent bottom, and the whole layout scrolls when it is
        // taller than the screen.
        val (body, footer) = createRefs()
        Column(
            modifier = Modifier
                .padding(24.dp)
                .constrainAs(body) {
                    top.linkTo(parent.top)
                    centerVerticallyTo(parent)
                }
        ) {
            BrandEmblem(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 68.dp)
            )
            // The displayed value comes from state while changes go to restoreViewModel.email. The
            // fifth argument is the inverse of the button's enabled flag.
            UniversalInputBox(
                Modifier,
                state.value.email,
                { restoreViewModel.email = it },
                stringResource(R.string.email),
                !restoreViewModel.isRestoreButtonEnabled,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            // The email error, a string resource id, takes precedence: when it is non-null the
            // reset error is not shown. Both warnings pass signInFlag and navigate to SignIn from
            // their action.
            AnimatedVisibility(state.value.emailErrorMessage != null || !state.value.resetErrorMessage.isBlank()) {
                state.value.emailErrorMessage?.apply {
                    AuthWarning(
                        Modifier.padding(top = 12.dp),
                        stringResource(this),
                        state.value.signInFlag
                    ) {
                        navigationViewModel.navigate(
                            Navigator.NavTarget.SignIn
                        )
                    }

                } ?: run {
                    // AnimatedVisibility keeps composing its content during the exit animation, so
                    // this check stops a blank reset message from being rendered then.
                    if (state.value.resetErrorMessage.isNotBlank()) {
                        AuthWarning(
                            Modifier.padding(top = 12.dp),
                            state.value.resetErrorMessage,
                            state.value.signInFlag
                        ) {
                            navigationViewModel.navigate(
                                Navigator.NavTarget.SignIn
                            )
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                // The flag is set before resetUser, so focus clears about 100ms later whatever the
                // reset result.
                ActionButton(
                    next = {
                        clearFocusRequested.value = true
                        restoreViewModel.resetUser()
                    },
                    text = stringResource(R.string.next),
                    enabled = restoreViewModel.isRestoreButtonEnabled
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    top.linkTo(body.bottom, 20.dp)
                }
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextStyled(
                stringResource(R.string.navigate_sign_in_label),
                Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                Color(0xCCFFFFFF),
                16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            TextStyled(
                stringResource(R.string.sign_in),
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clickable {
                        // This link pops the back stack, unlike the warnings, which navigate to
                        // SignIn.
                        navigationViewModel.back()
                    },
                ThemeWrapper.colorsPalette.brandHighlight,
                16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
    // This is placed after the layout so the loader draws over it.
    if (state.value.isLoading) BlockingLoading()
}
