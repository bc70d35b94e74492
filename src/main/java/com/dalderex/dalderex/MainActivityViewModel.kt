/*
 * Exposes the session's force-to-login state to the activity and performs logout. The LiveData is
 * the one held by AuthStateHandler, not a copy. Logout runs off the main thread, and any exception
 * is printed and reported through the event tracker instead of crashing.
 */
package com.dalderex.dalderex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase
import com.dorrotra.sdk.api.AuthStateHandler

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModel @Inject constructor(
    private val logOutUserUseCase: LogOutUserUseCase,
    private val tracker: EventTracker,
) : ViewModel() {
    private val TAG = "SplashMAViewModel"

    //region session-state

    private var _forceToLoginScreenState = AuthStateHandler.forceToLoginScreen
    /**
     * Observers see every value AuthStateHandler posts to forceToLoginScreen.
     */
    val forceToLoginScreenState: LiveData<Boolean> = _forceToLoginScreenState

    //endregion

    //region handlers

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        // Reports the message, or the exception's toString when the message is blank; a null
        // message gives an empty string.
        tracker.trackEvent(
            TypeEvent.GeneralException,
            exception.message?.ifBlank { exception.toString() }.orEmpty()
        )
    }

    //endregion

    //region functions

    fun logOut() {
        // Dispatchers.IO keeps the use case off the main thread; the handler catches failures from
        // either step.
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            logOutUserUseCase()
            // Runs only after the use case returns without throwing.
            AuthStateHandler.sessionExpired(expires = false)
        }
    }

    //endregion
}
