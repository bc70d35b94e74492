/*
 * Stores the chosen VPN protocol mode in user preferences and mirrors it to the screen through
 * LiveData. selectMode writes the mode, while startObserveProtocolMode collects the stored stream
 * into uiState, so the UI sees a change only after the store emits it. dialogOrJustChangeProtocol
 * decides between showing a caller-supplied dialog and storing the mode directly.
 */
package com.dalderex.dalderex.ui.screens.protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privenex.domain.entities.Null
import com.privenex.domain.entities.ProtocolModeData
import com.privenex.domain.entities.VpnProtocol
import com.privenex.domain.entities.VpnProtocolMode
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.trackers.EventTracker
import com.dalderex.dalderex.trackers.TypeEvent
import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class ProtocolViewModel @Inject constructor(
    private val userPreferencesRepository: UserPrefRepository,
    private val protocolChecker: ProtocolChecker,
    private val navigator: Navigator,
    private val tracker: EventTracker,
) : ViewModel() {

    private val _uiState = MutableLiveData<VpnProtocolMode>()
    val uiState: LiveData<VpnProtocolMode> = _uiState

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        // A null message is reported as an empty string, and a blank message is replaced by the
        // exception's toString text.
        tracker.trackEvent(TypeEvent.GeneralException, exception.message?.ifBlank { exception.toString() } ?: "")
    }


    fun selectMode(protocolMode: VpnProtocolMode) {
        viewModelScope.launch {
            userPreferencesRepository.protocolMode().set(Null(ProtocolModeData(protocolMode)))
        }
    }

    fun startObserveProtocolMode() {
        viewModelScope.launch(exceptionHandler + Dispatchers.Main) {
            userPreferencesRepository.protocolMode().observe().collect {
                // A stored entry whose data is null posts null to uiState.
                _uiState.value = it.data?.protocol
            }
        }
    }

    /**
     * Asks the checker for the start mode and stores it the same way as a user's choice.
     */
    suspend fun setInitialMode() {
        tryToSetProtocolMode(protocolChecker.getStartProtocolMode())
    }

    fun tryToSetProtocolMode(mode: VpnProtocolMode) {
        selectMode(mode)
    }

    private fun currentProtocol(): VpnProtocol? {
        // Turns the stored name into the enum; a name that matches no VpnProtocol constant makes
        // valueOf throw IllegalArgumentException.
        return userPreferencesRepository.protocol().get().data?.protocol?.let { VpnProtocol.valueOf(it) }
    }

    fun dialogOrJustChangeProtocol(
        vpnState: DashboardUi?,
        newProtocolMode: VpnProtocolMode,
        dialogActionToShow: (VpnProtocol) -> Unit
    ) {
        Timber.tag("protocolDebug").d("vpnState is = $vpnState")
        // With no dashboard state yet, the call does nothing: no dialog is shown and no mode is
        // stored.
        if (vpnState == null) return
        viewModelScope.launch {
            val currentProtocol = currentProtocol()
            val reconnectNeeded = protocolChecker.shouldReconnect(currentProtocol, newProtocolMode)
            if (reconnectNeeded) {
                // Only a connected or connecting VPN gets the dialog, with the protocol the
                // checker picks for the new mode; any other state stores the mode at once.
                if (vpnState is DashboardUi.Connected || vpnState is DashboardUi.Connecting) {
                    val protocol = protocolChecker.nextProtocolForMode(newProtocolMode)
                    dialogActionToShow(protocol)   // vpn is connected or connecting NOW
                } else {
                    tryToSetProtocolMode(newProtocolMode)
                }
            } else {
                tryToSetProtocolMode(newProtocolMode)
            }
        }
    }

    fun goToBuyLorveNix() {
        navigator.navigateTo(Navigator.NavTarget.Purchases)
    }
}
