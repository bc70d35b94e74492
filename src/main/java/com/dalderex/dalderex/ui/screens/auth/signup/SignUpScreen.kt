/*
 * Composable sign-up screen that renders an email form with password and one-time-code buttons,
 * error text, Google sign-up and a link to sign in, all driven by signUpViewModel.state. Side
 * effects run in LaunchedEffect blocks: one-shot view model events go to SingleEventCollector,
 * boolean flags trigger a toast or a delayed focus clear and then reset themselves, and a one-time
 * setup runs for each view model instance. Google sign-up pairs a remembered GoogleAuthUiClient
 * with an activity-result launcher, and the launcher's result is passed to signInResultHandler.
 * Button callbacks come from helper functions that share the clearFocus and showInfo flags with
 * this screen.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.common.EventTracker
import com.google.android.gms.auth.api.identity.Identity
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.ErrorDescriptionBlock
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import com.dalderex.dalderex.ui.screens.auth.TermsAndConditions
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel
import com.dalderex.dalderex.ui.views.AppAlertDialog
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.EmailWithButtonsBlock
import com.dalderex.dalderex.ui.views.GoogleAuthButton
import kotlinx.coroutines.delay

/**
 * Delay in milliseconds, here 100 ms, between clearFocus becoming true and focus actually being
 * cleared.
 */
const val CLEAR_FOCUS_DURATION = 100L

@Composable
fun SignUpScreen(
    navigationViewModel: NavigationViewModel,
    signUpViewModel: SignUpViewModel,
    signInViewModel: SignInViewModel,
    tracker: EventTracker,
    firebaseAppService: FirebaseAppService
) {
    // The email, error messages, signInFlag and isLoading below are all read from state.value.
    val state = signUpViewModel.state
    val focusManager = LocalFocusManager.current
    val clearFocus = remember { mutableStateOf(false) }
    val showToastMessage = remember { mutableStateOf(false) }
    // The cast throws ClassCastException when the composable is hosted in a context that is not an
    // Activity; both the one-tap sign-in client and GoogleAuthUiClient receive this Activity.
    val context = LocalContext.current as Activity
    // remember keeps a single client across recompositions, so the Google button and the
    // launcher's result handler work with the same instance.
    val googleAuthUiClient = remember {
        GoogleAuthUiClient(
            context = context,
            oneTapClient = Identity.getSignInClient(context),
            firebaseAppService = firebaseAppService
        )
    }

    // Keyed on the flow object, so collection starts once and restarts only when the view model
    // exposes a different flow; it is cancelled when the screen leaves composition.
    LaunchedEffect(signUpViewModel.singleEvent) {
        signUpViewModel.singleEvent.collect(
            SingleEventCollector(
                firebaseAppService = firebaseAppService,
                navigationViewModel = navigationViewModel
            )
        )
    }

    // Each change of the flag relaunches this effect; setting it back to false relaunches it once
    // more, but the if skips that run, so the toast appears once for each switch to true.
    LaunchedEffect(key1 = showToastMessage.value) {
        if (showToastMessage.value) {
            Toast.makeText(context, context.getString(R.string.under_construction), Toast.LENGTH_SHORT).show()
            showToastMessage.value = false
        }
    }

    // If the flag changes during the delay, the running effect is cancelled and relaunched;
    // resetting to false lets the next true trigger another clear.
    LaunchedEffect(key1 = clearFocus.value) {
        if (clearFocus.value) {
            delay(CLEAR_FOCUS_DURATION)
            focusManager.clearFocus()
            clearFocus.value = false
        }
    }
    // Runs once per signUpViewModel instance: it sets the mode to COMMON and empties the password,
    // then calls initSdk on the sign-in view model.
    LaunchedEffect(key1 = signUpViewModel) {
        signUpViewModel.mode = SignModelMode.COMMON
        signUpViewModel.setPassword("")
        signInViewModel.initSdk()
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
            .verticalScroll(rememberScrollState())
    ) {
        // layout positions the Column through signUpColumnConstraints.
        val (layout, spareRef) = createRefs()
        val coroutineScope = rememberCoroutineScope() // google

        // Controls the one-time-code explanation dialog; oneTimeCodeInfoAction receives it to open
        // the dialog and dismissOneTimeCodeInfo receives it to close it.
        val showInfo = remember { mutableStateOf(false) }

        // googleSignUpAction receives this launcher, and the launcher's result goes to
        // signInResultHandler, which shares the same coroutineScope, client and view model.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = signInResultHandler(
                coroutineScope = coroutineScope,
                googleAuthUiClient = googleAuthUiClient,
                signUpViewModel = signUpViewModel
            )
        )
        // The dialog is part of the composition only while showInfo is true.
        if (showInfo.value) {
            AppAlertDialog(
                title = stringResource(id = R.string.what_is_one_time_code),
                description = stringResource(id = R.string.what_is_one_time_code_description),
                okButtonText = stringResource(id = R.string.ok),
                onDismiss = dismissOneTimeCodeInfo(showInfo = showInfo)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
                .constrainAs(layout, signUpColumnConstraints)
        ) {
            // Submitting the email involves both view models, while the password and one-time-code
            // actions also get the clearFocus flag, the tracker and navigation.
            EmailWithButtonsBlock(
                email = state.value.email,
                emailErrorMessage = state.value.emailErrorMessage,
                onSubmitEmail = emailSubmitAction(
                    signUpViewModel = signUpViewModel,
                    signInViewModel = signInViewModel
                ),

                passwordButtonTextResId = R.string.sign_up_with_password,
                onSubmitPassword = passwordSignUpAction(
                    clearFocus = clearFocus,
                    tracker = tracker,
                    signUpViewModel = signUpViewModel,
                    navigationViewModel = navigationViewModel
                ),

                oneTimeCodeButtonTextResId = R.string.sign_in_with_one_time_code,
                onSubmitOneTimeCode = oneTimeCodeSignUpAction(
                    clearFocus = clearFocus,
                    tracker = tracker,
                    signUpViewModel = signUpViewModel,
                    navigationViewModel = navigationViewModel
                ),
                showOneTimeCodeInfo = oneTimeCodeInfoAction(
                    tracker = tracker,
                    showInfo = showInfo
                )
            )

            // Receives both the view model's authErrorMessage and the state's signUpErrorMessage
            // together with signInFlag; authErrorAction gives it a navigation callback.
            ErrorDescriptionBlock(
                authErrorMessage = signUpViewModel.authErrorMessage,
                signUpErrorMessage = state.value.signUpErrorMessage,
                signInFlag = state.value.signInFlag,
                authErrorAction = authErrorAction(navigationViewModel = navigationViewModel)
            )

            // 0xCCFFFFFF is ARGB white with alpha 0xCC (204 of 255), roughly 80% opacity.
            TextStyled(
                text = stringResource(id = R.string.or_sign_up),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )

            // The full-width outer Box lets the inner Box's Alignment.Center place the Google
            // button in the horizontal middle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {

                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                ) {
                    GoogleAuthButton(
                        onClick = googleSignUpAction(
                            tracker = tracker,
                            coroutineScope = coroutineScope,
                            googleAuthUiClient = googleAuthUiClient,
                            signUpViewModel = signUpViewModel,
                            launcher = launcher
                        ),
                        text = stringResource(id = R.string.sign_up_google),
                        loginMode = true
                    )
                }
            }

            TermsAndConditions(
                text = R.string.by_signup,
                navigationViewModel = navigationViewModel
            )

            // This fixed 150 dp gap pushes the sign-in prompt lower; verticalScroll on the
            // ConstraintLayout keeps the content reachable when it is taller than the screen.
            Spacer(modifier = Modifier.height(150.dp))

            TextStyled(
                text = stringResource(id = R.string.navigate_sign_in_label),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            // The clickable modifier sits after fillMaxWidth, so the whole row, not just the text,
            // triggers navigateToSignInAction.
            TextStyled(
                text = stringResource(id = R.string.sign_in),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clickable(
                        onClick = navigateToSignInAction(
                            navigationViewModel = navigationViewModel
                        )
                    ),
                color = ThemeWrapper.colorsPalette.brandHighlight,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
    // Emitted after the ConstraintLayout and outside the scroll container, and composed only while
    // state.value.isLoading is true.
    if(state.value.isLoading) {
        BlockingLoading()
    }
}
