/*
 * Drives a sign-up screen: it holds the form fields and their per-field error ids in one Compose
 * state object, validates them, runs the email or Google sign-up flow, and reports the outcome.
 * Every change goes through updateState, which copies the current SignUpState and replaces only
 * the fields given. The setters clear the matching errors so that the button re-enables as the
 * user types. submit validates before it starts the email flow, and results from both flows meet
 * in handleSignUpResult, which tracks an event and then either emits a one-shot success signal or
 * stores a friendly error.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCase
import com.dalderex.dalderex.domain.usecase.SignUpUseCase
import com.dalderex.dalderex.domain.usecase.ValidationResult
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePassword
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswords
import com.dalderex.dalderex.ui.screens.auth.SignInResult
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import com.dalderex.dalderex.ui.screens.auth.base.BaseAuthViewModel
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import timber.log.Timber

class SignUpViewModel @Inject constructor(
    private val defaultErrorMessage : String,
    private val validateEmail: ValidateEmail,
    private val validatePassword: ValidatePassword,
    private val validateMatchPasswords: ValidateMatchPasswords,
    private val signUpUseCase: SignUpUseCase,
    private val googleSignIn: GoogleSignInUseCase,
    private val sdkRequester: SdkRequester,
    friendlyErrorMapper: FriendlyErrorMapper,
    private val tracker :EventTracker
) : BaseAuthViewModel(friendlyErrorMapper) {

    /**
     * Source tags passed to handleSignUpResult to choose which success event is tracked.
     */
    companion object {
        const val sourceEmail = "email"
        const val sourceGoogle = "google"
    }

    private val _state = mutableStateOf(SignUpState())
    val state: State<SignUpState> = _state

    /**
     * With replay = 1 the last success signal stays cached, so a collector that subscribes after
     * tryEmit still receives it, and so does any later collector. tryEmit never suspends, and
     * while a collector lags a newer emission is dropped rather than queued.
     */
    var singleEvent = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * The setter reads the backing field after assigning it, so the new mode is passed to
     * updateState and copied into the state.
     */
    var mode = SignModelMode.COMMON
        set(value) {
            field = value
            updateState(mode = mode)
        }

    fun initSdk() {
        // Sdk initialisation runs on the Default dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            Timber.tag("auth").d("initRemoteLorveNixSdkInstance")
            sdkRequester.initRemoteLorveNixSdkInstance()
        }
    }

    /**
     * Enabled only when all four field errors are null and the sign-up message is blank; the
     * setters reset these, so editing any field can re-enable the button.
     */
    fun isSignUpButtonEnabled(): Boolean {
        return state.value.emailErrorMessage == null && state.value.passwordErrorMessage == null && state.value.repeatPasswordErrorMessage == null && state.value.matchPasswordsErrorMessage == null && state.value.signUpErrorMessage.isBlank()
    }

    /**
     * Returns the first set error in a fixed order: email, password, repeat password, match. If
     * both the email and match errors are set, the email id wins.
     */
    val authErrorMessage: Int? get() {
        return when {
            state.value.emailErrorMessage != null -> state.value.emailErrorMessage
            state.value.passwordErrorMessage != null -> state.value.passwordErrorMessage
            state.value.repeatPasswordErrorMessage != null -> state.value.repeatPasswordErrorMessage
            state.value.matchPasswordsErrorMessage != null -> state.value.matchPasswordsErrorMessage
            else -> null
        }
    }

    fun setEmail(email: String) {
        updateState(email = email, emailErrorMessage = null, signUpErrorMessage = "")
    }

    /**
     * The match error is cleared too, because whether the passwords match depends on both fields.
     */
    fun setPassword(password: String) {
        updateState(
            password = password,
            passwordErrorMessage = null,
            matchPasswordsErrorMessage = null,
            signUpErrorMessage = ""
        )
    }

    fun setRepeatPassword(repeatPassword: String) {
        updateState(
            repeatPassword = repeatPassword,
            repeatPasswordErrorMessage = null,
            matchPasswordsErrorMessage = null,
            signUpErrorMessage = ""
        )
    }

    fun submit() {
        viewModelScope.launch(exceptionHandler) {
            // Loading is switched on before validation, so a failed check must switch it off again
            // before returning.
            updateState(isLoading = true)
            if (!validateUserCredentials()) {
                updateState(isLoading = false)
                return@launch
            }

            // flowOn moves only the upstream sign-up work to IO; collection and handleSignUpResult
            // stay on the launching dispatcher.
            signUpUseCase(state.value.email, state.value.password).flowOn(Dispatchers.IO).collect {
                handleSignUpResult(it, sourceEmail)
            }
        }
    }

    /**
     * Stops at the first failing check, so at most one new error id is set per call. The password,
     * repeat and match checks run only in PASSWORD mode, so COMMON mode validates the email alone.
     */
    fun validateUserCredentials(): Boolean {
        val email = state.value.email
        val password = state.value.password
        val repeatPassword = state.value.repeatPassword

        val emailValidationResult = validateEmail(email)
        if (emailValidationResult is ValidationResult.Error) {
            updateState(emailErrorMessage = emailValidationResult.message)
            return false
        }

        if (mode == SignModelMode.PASSWORD) {
            val passwordValidationResult = validatePassword(password)
            if (passwordValidationResult is ValidationResult.Error) {
                updateState(passwordErrorMessage = passwordValidationResult.message)
                return false
            }
            val repeatPasswordValidationResult =
                validatePassword(repeatPassword, isConfirmation = true)
            if (repeatPasswordValidationResult is ValidationResult.Error) {
                updateState(repeatPasswordErrorMessage = repeatPasswordValidationResult.message)
                return false
            }
            val passwordsMatchValidationResult =
                validateMatchPasswords(password, repeatPassword)
            if (passwordsMatchValidationResult is ValidationResult.Error) {
                updateState(matchPasswordsErrorMessage = passwordsMatchValidationResult.message)
                return false
            }
        }

        return true
    }

    /**
     * isSuccess and isFailure are mutually exclusive, so exactly one branch runs. A source other
     * than the two tags skips tracking but still handles the user. On failure the mapper supplies
     * both the message and signInFlag, which is set when the error means the email is not
     * confirmed.
     */
    fun handleSignUpResult(result: Result<LocalUser?>, from: String) {
        if (result.isSuccess) {
            if (from == sourceEmail) {
                tracker.trackEvent(TypeEvent.SUCCESSFUL_SIGN_UP_EMAIL)
            } else if (from == sourceGoogle) {
                tracker.trackEvent(TypeEvent.SUCCESSFUL_SIGN_UP_GOOGLE)
            }
            handleNewUserCreated(result.getOrNull())
            return
        }

        if (result.isFailure) {
            updateState(
                signUpErrorMessage = friendlyErrorMapper.getFriendlyMessageFromAuthFlow(result.exceptionOrNull()),
                isLoading = false,
                signInFlag = friendlyErrorMapper.isEmailNotConfirmed(result.exceptionOrNull())
            )
        }
    }

    /**
     * A successful result carrying a null user is shown as the literal message below, not
     * defaultErrorMessage.
     */
    private fun handleNewUserCreated(user: LocalUser?) {
        if (user != null) {
            updateState(isLoading = false)
            singleEvent.tryEmit(Unit)
        } else {
            updateState(signUpErrorMessage = "Something went wrong", isLoading = false)
        }
    }

    /**
     * Each default reads the current state, so callers name only the fields they change. A null
     * mode falls back to the current one.
     */
    private fun updateState(
        email: String = state.value.email,
        mode :SignModelMode? = state.value.mode,
        emailErrorMessage: Int? = state.value.emailErrorMessage,
        password: String = state.value.password,
        passwordErrorMessage: Int? = state.value.passwordErrorMessage,
        repeatPassword: String = state.value.repeatPassword,
        repeatPasswordErrorMessage: Int? = state.value.repeatPasswordErrorMessage,
        matchPasswordsErrorMessage: Int? = state.value.matchPasswordsErrorMessage,
        signUpErrorMessage: String = state.value.signUpErrorMessage,
        isLoading: Boolean = state.value.isLoading,
        signInFlag: Boolean = state.value.signInFlag
    ) {
        _state.value = state.value.copy(
            email = email,
            mode = mode ?: state.value.mode,
            emailErrorMessage = emailErrorMessage,
            password = password,
            passwordErrorMessage = passwordErrorMessage,
            repeatPassword = repeatPassword,
            repeatPasswordErrorMessage = repeatPasswordErrorMessage,
            matchPasswordsErrorMessage = matchPasswordsErrorMessage,
            isLoading = isLoading,
            signUpErrorMessage = signUpErrorMessage,
            signInFlag = signInFlag
        )
    }

    fun onGoogleSignInResult(signInResult: SignInResult) {
        // Unlike submit, the whole coroutine runs on IO, including the loading update and every
        // handleSignUpResult call.
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            updateState(isLoading = true)
            googleSignIn(signInResult).collect {
                handleSignUpResult(it, sourceGoogle)
            }
        }
    }

    /**
     * A null or blank message is replaced with the injected default, and loading is turned off so
     * the form is usable again.
     */
    override fun onAuthError(message: String?) {
        updateState(
            signUpErrorMessage = if (message.isNullOrBlank()) defaultErrorMessage else message,
            isLoading = false
        )
    }
}
