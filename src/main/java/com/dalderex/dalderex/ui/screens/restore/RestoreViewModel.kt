/*
 * Keeps the reset screen's state in a Compose State and runs the reset request when asked. On a
 * request, the email in state is validated first; an invalid one only sets an error resource,
 * while a valid one is passed to the reset use case and its flow is collected. A success becomes a
 * single replayed event, and a failure becomes a friendly message plus a sign-in flag. Exceptions
 * thrown inside the coroutine reach a handler that sets the same fields and logs the error. Every
 * state change goes through updateState, which copies the current state and replaces only the
 * fields it is given.
 */
package com.dalderex.dalderex.ui.screens.restore

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.usecase.ResetUserUseCase
import com.dalderex.dalderex.domain.usecase.ValidationResult
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RestoreViewModel @Inject constructor(
    private val validateEmail: ValidateEmail,
    private val resetUser: ResetUserUseCase,
    private val friendlyErrorMapper: FriendlyErrorMapper,
    private val tracker: EventTracker
) : ViewModel() {

    private val _state = mutableStateOf(RestoreState())
    val state: State<RestoreState> = _state

    /**
     * With replay = 1, a collector that subscribes after a success still receives it; tryEmit
     * never suspends, and if a subscriber has not yet taken the buffered value, the new one is
     * dropped.
     */
    var singleEvent = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Without this handler, a throw from validation or the flow would leave isLoading stuck at
     * true.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            val error = friendlyErrorMapper.getFriendlyMessageFromAuthFlow(throwable)
            val flag = friendlyErrorMapper.isEmailNotConfirmed(throwable)
            updateState(
                isLoading = false,
                resetErrorMessage = error,
                signInFlag = flag
            )
            throwable.printStackTrace()
            tracker.trackEvent(
                TypeEvent.GeneralException,
                throwable.message?.ifBlank { throwable.toString() } ?: ""
            )
        }

    var email: String
        get() = _state.value.email
        set(value) {
            // Any edit clears every error field, so isRestoreButtonEnabled becomes true again
            // until the next failure.
            updateState(
                email = value,
                emailErrorMessage = null,
                resetErrorMessage = "",
                signInFlag = false
            )
        }

    val isRestoreButtonEnabled: Boolean get() {
        // isLoading is not checked here, so the button stays enabled while a request is running.
        return _state.value.emailErrorMessage == null &&
                _state.value.resetErrorMessage.isBlank()
    }

    fun resetUser() {
        viewModelScope.launch(exceptionHandler) {
            updateState(isLoading = true)
            // The email is read from the state at this point rather than passed in, so edits made
            // before this point are included.
            when (val emailValidationResult = validateEmail(_state.value.email)) {
                is ValidationResult.Error -> {
                    updateState(
                        isLoading = false,
                        emailErrorMessage = emailValidationResult.message,
                        signInFlag = false
                    )
                }
                else -> {
                    // flowOn moves only the upstream work to IO, while collect and the state
                    // updates run in viewModelScope.
                    resetUser.invoke(_state.value.email).flowOn(Dispatchers.IO).collect{
                        updateState(isLoading = false)
                        handleResetResult(it)
                    }
                }
            }
        }
    }

    private fun handleResetResult(result: Result<Unit>) {
        when {
            result.isSuccess -> handleReset()
            result.isFailure -> {
                // Inside this branch exceptionOrNull() is non-null, and it is mapped the same way
                // as in the exception handler.
                val error = friendlyErrorMapper.getFriendlyMessageFromAuthFlow(result.exceptionOrNull())
                val flag = friendlyErrorMapper.isEmailNotConfirmed(result.exceptionOrNull())
                updateState(
                    isLoading = false,
                    resetErrorMessage = error,
                    signInFlag = flag
                )
            }
        }
    }

    private fun handleReset() {
        singleEvent.tryEmit(Unit)
    }

    /**
     * Each default reads the current value, so a call like updateState(isLoading = true) keeps the
     * email and error fields unchanged.
     */
    private fun updateState(
        email: String = _state.value.email,
        emailErrorMessage: Int? = _state.value.emailErrorMessage,
        resetErrorMessage: String = _state.value.resetErrorMessage,
        isLoading: Boolean = _state.value.isLoading,
        signInFlag: Boolean = _state.value.signInFlag
    ) {
        _state.value = _state.value.copy(
            email = email,
            emailErrorMessage = emailErrorMessage,
            resetErrorMessage = resetErrorMessage,
            isLoading = isLoading,
            signInFlag = signInFlag
        )
    }
}
