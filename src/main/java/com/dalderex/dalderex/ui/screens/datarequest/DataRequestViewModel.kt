/*
 * Exposes data-request info as Compose state and decides where the user goes after this screen.
 * getData fills that state synchronously from the injected use case. nextScreen works off the main
 * thread: it loads user info, records that this screen was shown, and then navigates on the main
 * thread. It goes to Dashboard when user info exists and to SignIn when it is null.
 */
package com.dalderex.dalderex.ui.screens.datarequest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.common.TypeEvent
import com.privenex.domain.entities.DataRequestInfo
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCase
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.domain.usecase.hasAtLeastOneLicense
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataRequestViewModel @Inject constructor(
    @Named("dalderex")
    private val dataRequestInfo: GetDataRequestInfoUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val preferencesRepository: PreferencesRepository,
    internal val navigator: Navigator,
    private val screenFlowConfig: ScreenFlowConfig,
    internal val tracker: EventTracker
) : ViewModel() {

    private val _state: MutableState<DataRequestInfo?> = mutableStateOf(null)
    val state: State<DataRequestInfo?> = _state

    /**
     * Reports failures from nextScreen. A null message is tracked as an empty string, and a blank
     * message falls back to the throwable's toString().
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        tracker.trackEvent(TypeEvent.GeneralException, throwable.message?.ifBlank { throwable.toString() } ?: "")
    }

    fun getData() {
        // Calls the use case on the caller's thread, so the state changes before this method
        // returns.
        _state.value = dataRequestInfo()
    }

    fun nextScreen(){
        // If any step throws, the handler reports it and no navigation happens, but preference
        // writes made before the failure stay written.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val userInfo = getUserInfoUseCase()
            userInfo.hasAtLeastOneLicense()
            // A null user info counts as signed out.
            val isUserLoggedIn: Boolean = userInfo != null
            preferencesRepository.dataRequestShown().set(true)
            if (!isUserLoggedIn) {
                // Only signed-out users have the welcome flag reset to false; signed-in users keep
                // their current value.
                preferencesRepository.welcomeShown().set(false)
            }
            // Navigation runs on the main dispatcher, after both preference writes have finished.
            withContext(Dispatchers.Main) {
                navigator.navigateTo(
                    if (isUserLoggedIn)
                        Navigator.NavTarget.Dashboard
                    else
                        Navigator.NavTarget.SignIn
                )
            }
        }
    }
}
