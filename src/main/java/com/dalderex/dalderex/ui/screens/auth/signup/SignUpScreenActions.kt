package com.dalderex.dalderex.ui.screens.auth.signup

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The actions SignUpScreen hands to its blocks.

/**
 * After a sign-up: AccountCreated for a verified e-mail, else RegisterDoneWithoutVerification (as the password form
 * does).
 */
class SingleEventCollector(
    private val firebaseAppService: FirebaseAppService,
    private val navigationViewModel: NavigationViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val isEmailVerified = firebaseAppService.mainAuthFirebase.currentUser?.isEmailVerified ?: false
        navigationViewModel.navigate(if (isEmailVerified) NavTarget.AccountCreated else NavTarget.RegisterDoneWithoutVerification)
    }
}

val signUpColumnConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * The e-mail goes to both view models: a one-time code sign-up goes on through the sign-in one.
 */
fun emailSubmitAction(signUpViewModel: SignUpViewModel, signInViewModel: SignInViewModel): (String) -> Unit = {
    signUpViewModel.setEmail(it)
    signInViewModel.setEmail(it)
}

/**
 * A valid e-mail goes on to the password form, whose checks (password, repeat, match) run in PASSWORD mode.
 */
fun passwordSignUpAction(
    clearFocus: MutableState<Boolean>,
    tracker: EventTracker,
    signUpViewModel: SignUpViewModel,
    navigationViewModel: NavigationViewModel,
): () -> Unit = {
    clearFocus.value = true
    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_PASSWORD)
    if (signUpViewModel.validateUserCredentials()) {
        signUpViewModel.mode = SignModelMode.PASSWORD
        navigationViewModel.navigate(NavTarget.SignUpPassword)
    }
}

/**
 * A valid e-mail goes on to the one-time code form, which sends the code.
 */
fun oneTimeCodeSignUpAction(
    clearFocus: MutableState<Boolean>,
    tracker: EventTracker,
    signUpViewModel: SignUpViewModel,
    navigationViewModel: NavigationViewModel,
): () -> Unit = {
    clearFocus.value = true
    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_ONE_TIME_CODE)
    if (signUpViewModel.validateUserCredentials()) {
        navigationViewModel.navigate(NavTarget.SignInOneTime)
    }
}

fun oneTimeCodeInfoAction(tracker: EventTracker, showInfo: MutableState<Boolean>): () -> Unit = {
    tracker.trackEvent(TypeEvent.ONBOARDING_WTF_ONE_TIME_CODE)
    showInfo.value = true
}

fun dismissOneTimeCodeInfo(showInfo: MutableState<Boolean>): () -> Unit = { showInfo.value = false }

fun authErrorAction(navigationViewModel: NavigationViewModel): () -> Unit = {
    navigationViewModel.navigate(NavTarget.SignIn)
}

fun navigateToSignInAction(navigationViewModel: NavigationViewModel): () -> Unit = {
    navigationViewModel.navigate(NavTarget.SignIn)
}

/**
 * Starts One Tap; the view model sees a failure, a success launches its IntentSender.
 */
fun googleSignUpAction(
    tracker: EventTracker,
    coroutineScope: CoroutineScope,
    googleAuthUiClient: GoogleAuthUiClient,
    signUpViewModel: SignUpViewModel,
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
): () -> Unit = {
    tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_UP_GOOGLE)
    coroutineScope.launch {
        val signInResult = googleAuthUiClient.signIn()
        signUpViewModel.validateGoogleResult(signInResult)
        signInResult.getOrNull()?.let { launcher.launch(IntentSenderRequest.Builder(it).build()) }
    }
}

/**
 * One Tap's answer: with RESULT_OK and its intent, the credential signs in to Firebase and the view model goes on.
 */
fun signInResultHandler(
    coroutineScope: CoroutineScope,
    googleAuthUiClient: GoogleAuthUiClient,
    signUpViewModel: SignUpViewModel,
): (ActivityResult) -> Unit = { result ->
    val data = result.data
    if (result.resultCode == Activity.RESULT_OK && data != null) {
        coroutineScope.launch { signUpViewModel.onGoogleSignInResult(googleAuthUiClient.signInWithIntent(data)) }
    }
}
