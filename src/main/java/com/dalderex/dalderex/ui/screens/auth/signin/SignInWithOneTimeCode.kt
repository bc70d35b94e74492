/*
 * Renders the one-time-code sign-in screen and wires it to SignInViewModel, reading SignInState
 * through `state.value` so every read recomposes when the state changes. On first composition it
 * switches the view model to ONE_TIME_CODE mode and requests a code. The user then types the code,
 * which is pushed into the view model as the password, and taps sign in, which calls signInUser.
 * Users the view model emits on singleEvent are handed back to nextScreen. A resend link either
 * sends another code or, while remainTime is still positive, opens a dialog first. A blocking
 * loader is drawn over everything while isLoading is true.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import android.app.Activity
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.ErrorDescriptionBlock
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import com.dalderex.dalderex.ui.screens.auth.TermsAndConditions
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.AppAlertDialog
import com.dalderex.dalderex.ui.views.BackWithArrow
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.BrandEmblem
import com.dalderex.dalderex.ui.views.UniversalInputBox
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

@Composable
fun SignInWithOneTimeCode(
    navigationViewModel: NavigationViewModel,
    signInViewModel: SignInViewModel,
    tracker: EventTracker,
    firebaseAppService: FirebaseAppService,
) {

    val state: State<SignInState> = signInViewModel.state
    val focusManager: FocusManager = LocalFocusManager.current
    val clearFocusRequested: MutableState<Boolean> = remember { mutableStateOf(false) }
    val currentAct = LocalContext.current as Activity
    val singleEvent: MutableSharedFlow<LocalUser?> = signInViewModel.singleEvent

    // Keyed on the flow instance, so collection starts once and restarts only if the view model
    // exposes a different flow; every emitted user, null included, is passed to nextScreen.
    LaunchedEffect(singleEvent) {
        singleEvent.collect { user ->
            signInViewModel.nextScreen(user)
        }
    }

    // Clear focus shortly after it was requested
    LaunchedEffect(clearFocusRequested.value) {
        // The sign-in button sets the flag to true, which relaunches this effect to wait and then
        // clear focus. Resetting the flag to false relaunches it once more, and that run does
        // nothing. A second tap during the delay leaves the value unchanged at true, so no extra
        // run starts.
        if (clearFocusRequested.value) {
            delay(CLEAR_FOCUS_DURATION)
            focusManager.clearFocus()
            clearFocusRequested.value = false
        }
    }

    // Initialize send code
    LaunchedEffect(signInViewModel) {
        // The mode is set before sendOneTimeCode so the request runs in one-time-code mode. Keyed
        // on the view model, this runs once per view model instance rather than on each
        // recomposition, but it runs again, and sends another code, if the screen leaves
        // composition and returns.
        signInViewModel.mode = SignModelMode.ONE_TIME_CODE
        signInViewModel.sendOneTimeCode()
    }

    val contentModifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(ThemeWrapper.colorsPalette.background)


    ConstraintLayout(
        modifier = contentModifier
    ) {

        val (refLogotypeBig) = createRefs()

        // Remembered inside the ConstraintLayout content, so it survives recomposition but resets
        // when this layout leaves composition.
        var openResendDialog: Boolean by remember { mutableStateOf(false) } // show dialog To confirm send code again

        if (openResendDialog) {

            // The same integer is used both to pick the plural form and to fill the format
            // argument, so a value of 1 selects the singular wording with 1 inserted.
            val remainTime = state.value.remainTime.toInt()
            val resendText = pluralStringResource(
                R.plurals.you_can_resend_in,
                remainTime,
                remainTime
            )
            // The dialog opens only while time remains, but the countdown can reach zero while it
            // is showing. The confirm label then switches to resend, and confirming sends a new
            // code instead of just closing.
            val okBtnText = if (state.value.remainTime > 0) {
                stringResource(id = R.string.ok)
            } else {
                stringResource(id = R.string.resend)
            }

            AppAlertDialog(
                title = resendText,
                dismissBtnText = stringResource(id = R.string.resend),
                confirmBtnText = okBtnText,
                onConfirm = {
                    if (state.value.remainTime <= 0) {
                        signInViewModel.sendOneTimeCode()
                    }
                    openResendDialog = false
                }
            )
        }

        // Pins the column to all parent edges and centers it vertically, with 24dp of inner
        // padding applied after the constraints.
        val authModifier = Modifier
            .fillMaxSize()
            .constrainAs(refLogotypeBig) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }.padding(24.dp)

        Column(
            modifier = authModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BrandEmblem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 64.dp, bottom = 32.dp)
            )

            // One-time code description
            TextStyled(
                text = stringResource(id = R.string.one_time_code_description),
                modifier = Modifier.padding(vertical = 16.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            // The field shows state.password, and each keystroke goes through setPassword so the
            // view model stays the single source of the text. The field is marked as an error
            // whenever passwordErrorMessage is non-null.
            val code = state.value.password
            UniversalInputBox(
                modifier = Modifier.padding(top = 16.dp),
                textFiend = code,
                setText = { typed ->
                    signInViewModel.setPassword(typed)
                },
                hint = stringResource(id = getTextInputBox(state.value.mode)),
                isError = state.value.passwordErrorMessage != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                )
            )

            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Back button
                BackWithArrow(click = {
                    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_ONE_TIME_CODE_BACK)
                    navigationViewModel.navigate(
                        Navigator.NavTarget.Back
                    )
                })
                // The weighted spacer takes the remaining row width, pushing the prompt and the
                // resend link to the end while the back arrow stays at the start.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                TextStyled(
                    text = stringResource(id = R.string.didnt_get_code),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(10.dp))

                // The clickable is added on a second step so the resend text carries both the
                // vertical alignment and the click handler.
                var modifier = Modifier
                    .align(Alignment.CenterVertically)

                // Action for button reSend One Time Code
                modifier = modifier.clickable {
                    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_ONE_TIME_CODE_RESEND)
                    Timber.d("resend code click")
                    // If time remains and no dialog is open, the click only opens the confirmation
                    // dialog. Otherwise the dialog is closed and a code is sent at once. For
                    // example, with remainTime 30 the user sees the dialog, and with remainTime 0
                    // the code is re-sent immediately.
                    if (state.value.remainTime > 0 && !openResendDialog) {
                        openResendDialog = true
                        Timber.d("openResendDialog")
                    } else {
                        openResendDialog = false
                        signInViewModel.sendOneTimeCode()
                        Timber.d("sendOneTimeCode click")
                    }
                }

                TextStyled(
                    text = stringResource(id = R.string.resend),
                    modifier = modifier,
                    color = ThemeWrapper.colorsPalette.brandHighlight,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }

            ErrorDescriptionBlock(
                authErrorMessage = signInViewModel.authErrorMessage,
                signInErrorMessage = state.value.signInErrorMessage,
                signInFlag = state.value.signInFlag,
                onClickForgetDomain = {

                }
            )

            // Button Click Sign In One Time Code
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Button Click Sign In
                    ActionButton(
                        onClick = {
                            clearFocusRequested.value = true
                            tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_IN)
                            signInViewModel.signInUser()
                        },
                        actionText = stringResource(id = R.string.sign_in),
                        isActive = signInViewModel.isSignInButtonEnabled(),
                        backgroundColor = ThemeWrapper.colorsPalette.oldColorPrimary
                    )

                    TermsAndConditions(
                        text = R.string.by_signin,
                        navigationViewModel = navigationViewModel
                    )
                }

            }
            // The fixed 390dp spacer lengthens the scrollable content below the buttons.
            Spacer(Modifier.height(390.dp))
        }
    }


    // Composed after the ConstraintLayout, so the loader is drawn on top of the whole form while a
    // request is in progress.
    if (state.value.isLoading) {
        BlockingLoading()
    }

}
