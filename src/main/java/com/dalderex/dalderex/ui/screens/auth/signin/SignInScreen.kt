/*
 * Renders the email-first sign-in screen and connects its controls to SignInViewModel,
 * NavigationViewModel and the event tracker. On entry, effects reset the view model's mode and
 * password, call initSdk, and pass every single-event emission to nextScreen. The two email
 * buttons check credentials and then navigate to either the password screen or the one-time-code
 * screen. Google sign-in asks GoogleAuthUiClient for an IntentSender and launches it through an
 * activity-result launcher. The returned intent goes back to the client, and the resulting user
 * goes to the view model. Local flags clear focus after a button press and show the one-time-code
 * help dialog, and a blocking loader appears while state.isLoading is true.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.common.TypeEvent
import com.google.android.gms.auth.api.identity.Identity
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.ErrorDescriptionBlock
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import com.dalderex.dalderex.ui.screens.auth.TermsAndConditions
import com.dalderex.dalderex.ui.screens.auth.signup.GoogleAuthUiClient
import com.dalderex.dalderex.ui.views.AppAlertDialog
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.EmailWithButtonsBlock
import com.dalderex.dalderex.ui.views.GoogleAuthButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delay in milliseconds, as passed to delay(), between a sign-in button press and clearing focus.
 */
const val CLEAR_FOCUS_DURATION = 100L

@Composable
fun SignInScreen(
    navigationViewModel: NavigationViewModel,
    signInViewModel: SignInViewModel,
    tracker: EventTracker,
    firebaseAppService: FirebaseAppService
) {

    // Delegated read of the view model's state, so any change to it recomposes this screen.
    val state by signInViewModel.state
    val focusManager = LocalFocusManager.current
    val needClearFocus = remember { mutableStateOf(false) }
    // Precondition: the screen must be hosted directly in an Activity, because the `as` cast
    // throws for any other context.
    val context = LocalContext.current as Activity
    // Created once and kept across recompositions; since remember has no keys, it keeps the first
    // context and firebaseAppService it saw.
    val googleAuthUiClient = remember {
        GoogleAuthUiClient(
            context = context,
            oneTapClient = Identity.getSignInClient(context),
            firebaseAppService = firebaseAppService
        )
    }

    // Keyed on the flow instance, so collection restarts only if singleEvent returns a different
    // flow; each emitted value is handed to nextScreen in order.
    LaunchedEffect(signInViewModel.singleEvent) {
        signInViewModel.singleEvent.collect {
            signInViewModel.nextScreen(it)
        }
    }
    // Runs once per view model instance when the screen enters composition, so returning here
    // always starts in COMMON mode with an empty password before initSdk is called.
    LaunchedEffect(signInViewModel) {
        signInViewModel.mode = SignModelMode.COMMON
        signInViewModel.setPassword("")
        signInViewModel.initSdk()
    }

    // Clears focus shortly after a sign-in button was pressed
    LaunchedEffect(needClearFocus.value) {
        // The effect relaunches whenever the flag changes. After a click sets it to true, it waits
        // 100 ms, clears focus and resets the flag to false. That reset relaunches the effect,
        // which then returns here at once.
        if (needClearFocus.value.not()) return@LaunchedEffect
        delay(CLEAR_FOCUS_DURATION)
        focusManager?.clearFocus()
        needClearFocus.value = false
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
            .verticalScroll(rememberScrollState())
    ) {
        val (frameScreen, loading) = createRefs()
        val coroutineScope = rememberCoroutineScope()
        // Visibility flag for the one-time-code help dialog; it is remembered inside the layout,
        // so it survives recomposition but not leaving the screen.
        val isWtfOneTimeDialogShown = remember { mutableStateOf(false) }

        // Receives the result of the IntentSender launched by the Google button below. Only
        // RESULT_OK continues; a cancelled flow or a null data intent ends without calling the
        // view model.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // signInWithIntent is called inside a coroutine, so this uses the
                    // composition-scoped coroutineScope, which is cancelled if the screen leaves
                    // composition mid-call.
                    coroutineScope.launch {
                        val user = googleAuthUiClient.signInWithIntent(
                            intent = result.data ?: return@launch
                        )
                        signInViewModel.onGoogleSignInResult(user)
                    }
                }
            }
        )

        // The dialog stays shown while the flag is true; its only button resets the flag and hides
        // it.
        if (isWtfOneTimeDialogShown.value) {
            val title = stringResource(id = R.string.what_is_one_time_code)
            val text = stringResource(id = R.string.what_is_one_time_code_description)
            val positiveButtonName = stringResource(id = R.string.ok)
            AppAlertDialog(
                text = text,
                title = title,
                positiveButtonName = positiveButtonName,
                onPositiveClick = { isWtfOneTimeDialogShown.value = false }
            )
        }

        // Pinned to the top, start and end of the scrolling ConstraintLayout, then padded by 24 dp
        // on every side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(frameScreen) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val email = state.email
            val emailErrorMessage = state.emailErrorMessage
            // Both sign-in buttons set needClearFocus, log their own event and navigate only if
            // validateUserCredentials returns true; the help link only logs and opens the dialog.
            EmailWithButtonsBlock(
                email = email,
                emailError = emailErrorMessage,
                onEmailTextChange = { signInViewModel.setEmail(it) },
                signInWithPasswordTextId = R.string.sign_in_with_password,
                onSignInWithPasswordClick = {
                    needClearFocus.value = true
                    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_PASSWORD)
                    if (signInViewModel.validateUserCredentials()) {
                        navigationViewModel.navigate(Navigator.NavTarget.SignInPassword)
                    }
                },
                signInWithOneTimeCodeTextId = R.string.sign_in_with_one_time_code,
                onSignInWithOneTimeCodeClick = {
                    needClearFocus.value = true
                    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_ONE_TIME_CODE)
                    if (signInViewModel.validateUserCredentials()) {
                        navigationViewModel.navigate(Navigator.NavTarget.SignInOneTime)
                    }
                },
                onWhatIsOneTimeCodeClick = {
                    tracker.trackEvent(TypeEvent.ONBOARDING_WTF_ONE_TIME_CODE)
                    isWtfOneTimeDialogShown.value = true
                }
            )
            // The app-level error comes straight from a view model property, while the sign-in
            // error and flag come from state; both are passed to the same error block.
            val authErrorMessage = signInViewModel.authErrorMessage
            val signInErrorMessage = state.signInErrorMessage
            val signInFlag = state.signInFlag
            ErrorDescriptionBlock(
                appErrorMessage = authErrorMessage,
                loginErrorMessage = signInErrorMessage,
                changeSideEffect = signInFlag,
                onGetSupportClick = { }
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val orText = stringResource(id = R.string.or_sign_in)
                // White text at alpha 0xCC, which is about 80% opacity, used for the divider and
                // the sign-up prompt below.
                TextStyled(
                    text = orText,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    color = Color(0xCCFFFFFF),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .fillMaxWidth()
                    ) {
                        GoogleAuthButton(
                            onClick = {
                                tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_IN_GOOGLE)
                                coroutineScope.launch {
                                    // validateGoogleResult receives the result whether it
                                    // succeeded or not. Only a successful result yields an
                                    // IntentSender, which is launched through the launcher above,
                                    // so the sign-in finishes in that launcher's onResult.
                                    val signInResult = googleAuthUiClient.signIn()
                                    signInViewModel.validateGoogleResult(signInResult)
                                    signInResult.getOrNull()?.let { intentSender ->
                                        launcher.launch(
                                            IntentSenderRequest.Builder(
                                                intentSender = intentSender
                                            ).build()
                                        )
                                    }
                                }
                            },
                            text = stringResource(id = R.string.sign_in_google),
                            enabled = true,
                        )
                    }
                }

                // Legal notice built from the by_signin string, with navigationViewModel passed
                // through for its navigation.
                TermsAndConditions(R.string.by_signin, navigationViewModel)

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Fixed 150 dp gap that pushes the sign-up prompt below the main controls; the
                    // whole layout scrolls if the screen is shorter.
                    Spacer(modifier = Modifier.height(150.dp))
                    TextStyled(
                        text = stringResource(id = R.string.do_not_have_account),
                        modifier = Modifier.padding(vertical = 16.dp),
                        color = Color(0xCCFFFFFF),
                        fontSize = 16.sp,
                        maxLines = 1
                    )
                    // Made clickable and 56 dp tall so the sign-up text works as a tappable
                    // control.
                    TextStyled(
                        text = stringResource(id = R.string.sign_up),
                        modifier = Modifier
                            .padding(bottom = 24.dp)
                            .height(56.dp)
                            .clickable {
                                navigationViewModel.navigate(Navigator.NavTarget.SignUp)
                            },
                        color = ThemeWrapper.colorsPalette.brandHighlight,
                        fontSize = 16.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
    // Emitted after and outside the scrolling ConstraintLayout, so the loader does not scroll with
    // the form and is shown only while state.isLoading is true.
    if (state.isLoading) BlockingLoading()
}
