/*
 * Drives the sign-in screen from one Compose state object, `SignInState`, which every change
 * replaces through `updateState`. Email plus password, email plus one-time code, and Google
 * sign-in each set `isLoading`, then feed their use case result into `handleSignInResult`. A
 * successful sign-in is published on `singleEvent`, and the UI hands the user back to `nextScreen`
 * to navigate. `sendOneTimeCode` throttles code requests to one per minute and runs a one-second
 * ticker that counts `remainTime` down. The `mode` property decides which fields are validated and
 * which use case `signInUser` calls.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCase
import com.dalderex.dalderex.domain.usecase.SignInOneTimeUseCaseImpl
import com.dalderex.dalderex.domain.usecase.SignInUseCase
import com.dalderex.dalderex.domain.usecase.ValidationResult
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePassword
import com.dalderex.dalderex.ui.screens.auth.SignInResult
import com.dalderex.dalderex.ui.screens.auth.base.BaseAuthViewModel
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Maps each mode to the string resource used as the input hint; the `when` covers every listed
 * mode, so no default branch is needed.
 */
fun getTextInputBox(mode: SignModelMode): Int {
    return when (mode) {
        SignModelMode.COMMON -> R.string.email
        SignModelMode.PASSWORD -> R.string.password
        SignModelMode.ONE_TIME_CODE -> R.string.one_time_code_hint
    }
}

class SignInViewModel @Inject constructor(
    private val defaultErrorMessage: String,
    private val validateEmail: ValidateEmail,
    private val validatePassword: ValidatePassword,
    private val signInUseCase: SignInUseCase,
    private val signInOneTimeUseCaseImpl: SignInOneTimeUseCaseImpl,
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val sdkRequester: SdkRequester,
    private val navigator: Navigator,
    private val screenFlowConfig: ScreenFlowConfig,
    friendlyErrorMapper: FriendlyErrorMapper,
) : BaseAuthViewModel(friendlyErrorMapper) {

    private val _state = mutableStateOf(SignInState())
    val state: State<SignInState> = _state
    /**
     * Holds one replayed value; with `DROP_LATEST` a new value is dropped instead of suspending
     * when the slot is still unconsumed, so `tryEmit` never blocks.
     */
    var singleEvent = MutableSharedFlow<LocalUser?>(1, 0, BufferOverflow.DROP_LATEST)
    /**
     * The setter mirrors the value into state so the UI sees the mode, while validation and
     * `signInUser` read this field.
     */
    var mode: SignModelMode = SignModelMode.COMMON
        set(value) {
            field = value
            updateState(mode = value)
        }

    val RESEND_TIME_INTERVAL_MS = 60 * 1_000L
    var signInJob: Job? = null
    var tickJob: Job? = null
    var sendCodeJob: Job? = null
    private var lastTimeCodeSend: Long = 0

    /**
     * Emits `Unit` every second on `Dispatchers.Default` and never completes; it only stops when
     * the collecting job is cancelled.
     */
    fun emitEvents(): Flow<Unit> {
        return flow {
            while (true) {
                delay(1000L)
                emit(Unit)
            }
        }.flowOn(Dispatchers.Default)
    }

    /**
     * Cancelling the previous job keeps at most one sign-in in flight when the button is tapped
     * repeatedly.
     */
    fun signInUser() {
        signInJob?.cancel()
        signInJob = viewModelScope.launch(exceptionHandler) {
            updateState(
                isLoading = true,
            )
            // Validation failure writes the error into state, so `isLoading` is reset here before
            // returning.
            if (!validateUserCredentials()) {
                updateState(isLoading = false)
                return@launch
            }
            // Only the PASSWORD and ONE_TIME_CODE modes start a request; `flowOn` moves the use
            // case upstream to IO, while collection stays in `viewModelScope`.
            when (mode) {
                SignModelMode.PASSWORD -> {
                    signInUseCase.signIn(_state.value.email, _state.value.password).flowOn(Dispatchers.IO).collect { result ->
                        handleSignInResult(result)
                    }
                }

                SignModelMode.ONE_TIME_CODE -> {
                    signInOneTimeUseCaseImpl.signIn(_state.value.email, _state.value.password).flowOn(Dispatchers.IO).collect { result ->
                        handleSignInResult(result)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The email error wins over the password error, so only one message is shown at a time.
     */
    val authErrorMessage get() = when {
        _state.value.emailErrorMessage != null -> _state.value.emailErrorMessage
        _state.value.passwordErrorMessage != null -> _state.value.passwordErrorMessage
        else -> null
    }

    /**
     * On failure, the exception becomes friendly text, and `signInFlag` records whether the mapper
     * judged it an unconfirmed-email error.
     */
    private fun handleSignInResult(result: Result<LocalUser?>) {
        if (result.isSuccess) {
            handleSignIn(result.getOrNull())
        } else if (result.isFailure) {
            updateState(
                signInErrorMessage = friendlyErrorMapper.getFriendlyMessageFromAuthFlow(result.exceptionOrNull()),
                isLoading = false,
                signInFlag = friendlyErrorMapper.isEmailNotConfirmed(result.exceptionOrNull()),
            )
        }
    }

    /**
     * A success result carrying a null user is still treated as an error, with a fixed message.
     */
    private fun handleSignIn(user: LocalUser?) {
        if (user != null) {
            updateState(
                isLoading = false,
            )
            singleEvent.tryEmit(user)
            // Stops the resend countdown, since no more codes are needed after a successful
            // sign-in.
            tickJob?.cancel()
            return
        }
        updateState(
            signInErrorMessage = "Something went wrong",
            isLoading = false,
        )
    }

    /**
     * Clearing both the field error and the sign-in error on every keystroke re-enables the
     * sign-in button.
     */
    fun setEmail(email: String) {
        updateState(
            email = email,
            emailErrorMessage = null,
            signInErrorMessage = "",
        )
    }

    fun setPassword(password: String) {
        updateState(
            password = password,
            passwordErrorMessage = null,
            signInErrorMessage = "",
        )
    }

    /**
     * Enabled only while no field error is set and the sign-in error text is blank.
     */
    fun isSignInButtonEnabled(): Boolean {
        return _state.value.passwordErrorMessage == null &&
                _state.value.emailErrorMessage == null &&
                _state.value.signInErrorMessage.isBlank()
    }

    fun isSignInWithButtonsEnabled(): Boolean {
        return _state.value.emailErrorMessage == null &&
                _state.value.email.isNotEmpty()
    }

    /**
     * Stops at the first error; outside PASSWORD mode only the email is checked, so one-time-code
     * requests never validate the password.
     */
    fun validateUserCredentials(): Boolean {
        val email = _state.value.email
        val password = _state.value.password
        val emailResult = validateEmail(email)
        if (emailResult is ValidationResult.Error) {
            updateState(
                emailErrorMessage = emailResult.message,
            )
            return false
        }
        if (mode != SignModelMode.PASSWORD) {
            return true
        }
        val passwordResult = validatePassword(password)
        if (passwordResult is ValidationResult.Error) {
            updateState(
                passwordErrorMessage = passwordResult.message,
            )
            return false
        }
        return true
    }

    /**
     * Each parameter defaults to the current value, so callers pass only what changes; `code` is
     * not a parameter, so `copy` keeps it as it is.
     */
    private fun updateState(
        email: String = _state.value.email,
        mode: SignModelMode = _state.value.mode,
        emailErrorMessage: Int? = _state.value.emailErrorMessage,
        password: String = _state.value.password,
        passwordErrorMessage: Int? = _state.value.passwordErrorMessage,
        signInErrorMessage: String = _state.value.signInErrorMessage,
        isLoading: Boolean = _state.value.isLoading,
        remainTime: Long = _state.value.remainTime,
        signInFlag: Boolean = _state.value.signInFlag,
    ) {
        _state.value = _state.value.copy(
            email = email,
            mode = mode,
            emailErrorMessage = emailErrorMessage,
            password = password,
            passwordErrorMessage = passwordErrorMessage,
            isLoading = isLoading,
            signInErrorMessage = signInErrorMessage,
            remainTime = remainTime,
            signInFlag = signInFlag,
        )
    }

    /**
     * The whole coroutine, including state updates, runs on `Dispatchers.IO`.
     */
    fun onGoogleSignInResult(signInResult: SignInResult) {
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            updateState(isLoading = true)

            googleSignInUseCase(
                signInResult = signInResult
            ).collect { result ->
                handleSignInResult(result)
            }
        }
    }

    /**
     * A null or blank message falls back to the injected `defaultErrorMessage`.
     */
    override fun onAuthError(message: String?) {
        updateState(
            signInErrorMessage = if (message.isNullOrBlank()) defaultErrorMessage else message,
            isLoading = false,
        )
    }

    /**
     * Navigates only for a user whose `simpleUser` email is non-empty; any other user, or null, is
     * ignored.
     */
    fun nextScreen(localUser: LocalUser?) {
        Timber.i("localUser = $localUser")
        if (localUser != null) {
            if (localUser.simpleUser?.email?.isNotEmpty() == true) {
                viewModelScope.launch {
                    navigator.navigateTo(Navigator.NavTarget.Dashboard)
                    // Clearing runs after `navigateTo` returns, so the fields are empty if the
                    // user comes back to this screen.
                    this@SignInViewModel.setEmail("") // clear creds on the screen
                    this@SignInViewModel.setPassword("")
                    this@SignInViewModel.mode = SignModelMode.COMMON
                }
                // Replaces the replayed user with null, which this method ignores, so a new
                // collector does not navigate again.
                singleEvent.tryEmit(null)
            }
        }
    }

    /**
     * Sends only when at least 60,000 ms have passed since the last send and the credentials
     * validate; `lastTimeCodeSend` starts at 0, so the first call always passes the time check.
     */
    fun sendOneTimeCode() {
        val sinceLastSend = (System.currentTimeMillis() - lastTimeCodeSend)
        val canBeSent = (sinceLastSend >= RESEND_TIME_INTERVAL_MS)
        val isCredsValid = validateUserCredentials()
        Timber.d("tLeft = ${sinceLastSend.div(1000)} seconds")
        if (canBeSent && isCredsValid) {
            val email = _state.value.email
            sendCodeJob?.cancel()
            sendCodeJob = viewModelScope.launch(Dispatchers.IO) {
                // The timestamp is taken before the request, so a failed request still starts the
                // one-minute wait.
                lastTimeCodeSend = System.currentTimeMillis()
                val result = sdkRequester.requestCode(email, "REPLACE_WITH_PROJECT_ID")
                if (result.isFailure) {
                    updateState(signInErrorMessage = result.exceptionOrNull()?.message ?: "requestCodeError")
                } else {
                    Timber.d("code was send")
                }
            }
            // A new countdown replaces any running one.
            tickJob?.cancel()
            tickJob = viewModelScope.launch(Dispatchers.IO) {
                emitEvents().collect {
                    val elapsed = System.currentTimeMillis() - lastTimeCodeSend
                    // Uses integer division of the remaining milliseconds; at 15,400 ms elapsed,
                    // (60,000 − 15,400) / 1,000 = 44, and at 59,500 ms it gives 0, ending the
                    // countdown up to a second before `sendOneTimeCode` allows a resend.
                    val tickTime = RESEND_TIME_INTERVAL_MS.minus(elapsed).div(1_000)
                    Timber.d("tick = $tickTime")

                    // Reaching zero publishes 0 and cancels this ticker's own job, which ends the
                    // collection.
                    if (tickTime <= 0) {
                        updateState(remainTime = 0L)
                        tickJob?.cancel()
                    } else {
                        updateState(remainTime = tickTime)
                    }
                }
            }
        } else {
            Timber.d("$sinceLastSend >= $RESEND_TIME_INTERVAL_MS == $canBeSent")
            Timber.d("creds is valid: $isCredsValid")
        }
    }

    /**
     * Starts SDK setup off the main thread; the result is not kept.
     */
    fun initSdk() {
        viewModelScope.launch(Dispatchers.Default) {
            Timber.tag("auth").d("initRemoteLorveNixSdkInstance")
            sdkRequester.initRemoteLorveNixSdkInstance()
        }
    }
}
