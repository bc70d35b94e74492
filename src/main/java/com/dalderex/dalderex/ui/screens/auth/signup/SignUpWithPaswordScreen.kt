/*
 * Renders the password step of sign-up as a Compose screen that reads form state from
 * SignUpViewModel and writes each edit back through its setters. Pressing the sign-up button
 * requests a delayed focus clear, logs a tracking event and calls submit. Each emission of the
 * view model's single-event flow then triggers navigation, and the destination depends on whether
 * the current Firebase user's email is verified. Errors come from two sources: the view model's
 * resource-based auth error and a plain-text sign-up error in state, and the resource error takes
 * precedence. While state reports loading, a blocking loading view is composed after the main
 * layout.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import android.app.Activity
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.TermsAndConditions
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.AuthWarning
import com.dalderex.dalderex.ui.views.BackWithArrow
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.BrandEmblem
import com.dalderex.dalderex.ui.views.UniversalInputBox
import kotlinx.coroutines.delay

@Composable
fun SignUpWithPasswordScreen(
    navigationViewModel: NavigationViewModel,
    signUpViewModel: SignUpViewModel,
    tracker: EventTracker,
    firebaseAppService: FirebaseAppService,
) {
    val state = signUpViewModel.state
    val focusManager = LocalFocusManager.current
    // The sign-up button sets this flag and the focus effect below consumes it, so the click
    // handler can schedule a focus clear without launching a coroutine itself.
    val clearFocusRequested = remember { mutableStateOf(false) }
    val showToastMessage = remember { mutableStateOf(false) }
    // The cast requires the composition to be hosted directly by an Activity. Any other context
    // type throws a ClassCastException here.
    val activity = LocalContext.current as Activity


    // The effect is keyed on the flow object, so collection starts once and restarts only if the
    // view model exposes a different flow instance. Every emission causes navigation, whatever its
    // payload.
    LaunchedEffect(signUpViewModel.singleEvent) {
        signUpViewModel.singleEvent.collect {
            // Verification is read when the event arrives, not when the screen opens. A missing
            // user counts as unverified: if currentUser is null, the expression yields false and
            // the user goes to RegisterDoneWithoutVerification.
            val isEmailVerified = firebaseAppService.mainAuthFirebase.currentUser?.isEmailVerified ?: false
            if (isEmailVerified) {
                navigationViewModel.navigate(NavTarget.AccountCreated)
            } else {
                navigationViewModel.navigate(NavTarget.RegisterDoneWithoutVerification)
            }
        }
    }

    LaunchedEffect(showToastMessage.value) {
        if (showToastMessage.value) {
            Toast.makeText(activity, activity.getString(R.string.under_construction), Toast.LENGTH_SHORT).show()
            showToastMessage.value = false
        }
    }

    // The effect runs again whenever the flag changes. The early return skips the run caused by
    // resetting the flag to false, so each request clears focus exactly once, after
    // CLEAR_FOCUS_DURATION.
    LaunchedEffect(clearFocusRequested.value) {
        if (!clearFocusRequested.value) return@LaunchedEffect
        delay(CLEAR_FOCUS_DURATION)
        focusManager.clearFocus()
        // Resetting the flag lets a later click change it to true again and restart the effect.
        // Without the reset, repeated taps would leave the key unchanged and focus would not be
        // cleared again.
        clearFocusRequested.value = false
    }

    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
            .verticalScroll(rememberScrollState())
    ) {
        val (body, footer) = createRefs()
        val coroutineScope = rememberCoroutineScope()

        Column(
            Modifier
                .padding(24.dp)
                .constrainAs(body) {
                    top.linkTo(parent.top)
                    centerVerticallyTo(parent)
                },
            Arrangement.Top,
            Alignment.Start
        ) {
            BrandEmblem(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 68.dp))

            //Password block
            UniversalInputBox(
                Modifier.padding(vertical = 16.dp),
                state.value.password,
                signUpViewModel::setPassword,
                stringResource(R.string.password),
                state.value.passwordErrorMessage != null || state.value.matchPasswordsErrorMessage != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )
            //Repeat password block
            UniversalInputBox(
                input = state.value.repeatPassword,
                onChange = signUpViewModel::setRepeatPassword,
                label = stringResource(R.string.repeat_password),
                isError = state.value.repeatPasswordErrorMessage != null || state.value.matchPasswordsErrorMessage != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )

            //ERROR MESSAGE
            val errorMessage = signUpViewModel.authErrorMessage
            // Both warning variants share this handler, and it is passed alongside
            // state.signInFlag. It navigates to NavTarget.SignIn.
            val signInClick = {
                navigationViewModel.navigate(NavTarget.SignIn)
            }
            // The block is visible when either error source is set. Inside it, the resource id
            // wins, so if both are present only the auth error's text is shown.
            AnimatedVisibility(errorMessage != null || state.value.signUpErrorMessage.isNotBlank()) {
                if (errorMessage != null) {
                    AuthWarning(
                        Modifier.padding(top = 12.dp),
                        warningText = stringResource(id = errorMessage),
                        state.value.signInFlag,
                        navigateSignIn = signInClick)
                } else if (state.value.signUpErrorMessage.isNotBlank()) {
                    // This branch runs only when there is no resource error. The raw string from
                    // state is shown unchanged, with no resource lookup.
                    AuthWarning(
                        Modifier.padding(top = 12.dp),
                        warningText = state.value.signUpErrorMessage,
                        state.value.signInFlag,
                        navigateSignIn = signInClick)
                }
            }
            //BACK ALIGN
            Row(
                Modifier.padding(top = 12.dp),
                Arrangement.Start,
                Alignment.Top,
            ) {
                BackWithArrow {
                    // The tracking event is sent before navigation, within the same click.
                    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_PASSWORD_BACK)
                    navigationViewModel.navigate(NavTarget.Back)
                }
            }
            //SIGN UP BUTTON
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                Alignment.TopStart,
            ) {
                // The click runs three steps in order: it requests the focus clear, tracks the
                // event, then submits. The enabled value comes from isSignUpButtonEnabled and is
                // re-evaluated on each recomposition.
                ActionButton(
                    onClick = {
                        clearFocusRequested.value = true
                        tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_UP)
                        signUpViewModel.submit()
                    },
                    text = stringResource(id = R.string.sign_up),
                    enabled = signUpViewModel.isSignUpButtonEnabled(),
                    color = ThemeWrapper.colorsPalette.oldColorPrimary,
                )
            }

            Spacer(Modifier.height(32.dp))
            // The by_signup string resource is passed to TermsAndConditions along with the
            // navigation view model.
            TermsAndConditions(R.string.by_signup, navigationViewModel)
        }

        //FOOTER
        Column(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    // The footer is pinned to the bottom but kept at least 20dp below the body. On
                    // short screens it therefore follows the body inside the scroll rather than
                    // overlapping it.
                    top.linkTo(body.bottom, margin = 20.dp)
                }
                .fillMaxWidth(),
            Arrangement.Top,
            Alignment.CenterHorizontally,
        ) {
            TextStyled(
                stringResource(id = R.string.navigate_sign_in_label),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                color = Color(0xCCFFFFFF),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                maxLines = 1
            )
            TextStyled(
                text = stringResource(id = R.string.sign_in),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clickable {
                        // This uses back navigation, unlike signInClick above, which navigates to
                        // NavTarget.SignIn.
                        navigationViewModel.back()
                    },
                textAlign = TextAlign.Center,
                color = ThemeWrapper.colorsPalette.brandHighlight,
                fontSize = 16.sp,
                maxLines = 1
            )
        }
    }

    // The loading view is composed outside the ConstraintLayout, after it, and only while
    // isLoading is true.
    if (state.value.isLoading) BlockingLoading()
}
