/*
 * Activates a trial for the UI. The coroutine in activateTrial sets loading, calls the use case,
 * refreshes the API token, and then stores the returned status. Any exception ends loading and
 * records its message.
 */
package com.dalderex.dalderex.ui.screens.activatetrial

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privenex.domain.interactors.ExtApi
import com.dalderex.dalderex.domain.usecase.TrialStatusUseCase
import com.dalderex.dalderex.ui.screens.purchasableplans.ActivateTrialStatus

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ActivateTrialViewModel @Inject constructor(
    private val api: ExtApi,
    private val checkTrialStatus: TrialStatusUseCase
) : ViewModel() {
    private val _state = mutableStateOf(ActivateTrialState())
    val state: State<ActivateTrialState> = _state
    fun activateTrial() {
        // Exceptions from either call end up here. A null message becomes an empty string, and the
        // default arguments keep the previous trialStatus.
        val handler = CoroutineExceptionHandler { _, exception ->
            updateUiState(isLoading = false, error = exception.message.orEmpty())
        }
        viewModelScope.launch(handler) {
            updateUiState(isLoading = true)
            val trialStatus = checkTrialStatus.activateTrial()
            // The token refresh runs only after activation returns. If the refresh throws, the new
            // status is never stored.
            api.refreshToken()
            updateUiState(trialStatus = trialStatus, isLoading = false)
        }
    }

    private fun updateUiState(
        trialStatus: ActivateTrialStatus? = state.value.trialStatus,
        isLoading: Boolean = state.value.isLoading,
        error: String? = state.value.error,
    ) {
        _state.value = _state.value.copy(trialStatus = trialStatus, isLoading = isLoading, error = error)
    }
}
