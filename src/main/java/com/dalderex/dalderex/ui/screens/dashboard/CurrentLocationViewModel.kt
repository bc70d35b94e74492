/*
 * Produces the dashboard's current location as a state flow that starts at Loading. It watches the
 * VPN state and the saved location choice together. When the VPN is not idle, it shows the saved
 * choice. When the VPN is idle, it checks the saved choice against the API's location list and
 * keeps it if the list still contains it. Otherwise it falls back to the list's first entry and
 * persists that entry as the new saved choice.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.LocationData
import com.privenex.domain.entities.Null
import com.privenex.domain.interactors.CountryInfoInteractor
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.UserPrefRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

@Deprecated("use LocationsViewModel", ReplaceWith("LocationsViewModel"))
class CurrentLocationViewModel @Inject constructor(
    private val api: ExtApi,
    private val countryInfoInteractor: CountryInfoInteractor,
    private val vpnStateInteractor: VpnStateInteractor,
    private val userPreferencesRepository: UserPrefRepository
) : ViewModel() {

    /**
     * channelFlow lets the collector suspend on API and interactor calls and send several values
     * per upstream emission; stateIn shares the result, starts at Loading and keeps upstream
     * running one second after the last subscriber leaves.
     */
    val stateCurrent: StateFlow<CurrentLocationUi> = channelFlow<CurrentLocationUi> {
        val state = vpnStateInteractor.state().distinctUntilChanged()
        // user choose new vpn location
        val userChoiceLocation = userPreferencesRepository.location().observe().distinctUntilChanged()
        // Pairs the VPN state with the saved location's data; the comparator below looks only at
        // the state, so a new saved location under an unchanged VPN state emits nothing.
        combine(state, userChoiceLocation) { t1, t2 ->
            t1 to t2.data
        }.distinctUntilChanged { old, new ->
            (old.first == new.first)
        }.collect { (state, location) ->
            //send the saved user choice
            location?.let {
                // Shows the saved choice immediately, before any list lookup below.
                send(CurrentLocationUi.Location(countryInfoInteractor.getCorrectFlagForSavedLocation(location)))
            }

            // Returning here means the API list is queried only while the state is IDLE.
            if (state != ExtVpnState.IDLE) {
                //send full location when vpn is not idle
                location?.let { send(CurrentLocationUi.Location(countryInfoInteractor.getCorrectFlagForSavedLocation(it))) }
                return@collect
            }

            // This is null when nothing is saved, which leads to the first-entry fallback whenever
            // the list is non-empty.
            val prevId = location?.let { countryInfoInteractor.getCorrectFlagForSavedLocation(location) }
            val actualLocationsList = api.locations()
            if (actualLocationsList.isNotEmpty()) {
                // The saved choice survives only if the fresh list contains its location by
                // equality.
                if (prevId != null && actualLocationsList.contains(prevId.location)) {
                    // search prevId in current list locations
                    // if id match send it to UI
                    send(CurrentLocationUi.Location(prevId))
                } else {
                    // take first element in list, save it and send it to UI
                    val selectedId = fetchCurrentLocationFromListAndSave(actualLocationsList)
                    send(CurrentLocationUi.Location(selectedId))
                }
            } else {
                //send saved location as user choice
                prevId?.let {
                    // With an empty list and nothing saved, nothing is sent, so the state keeps
                    // its previous value, which is Loading at first.
                    send(CurrentLocationUi.Location(it))
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), CurrentLocationUi.Loading)

    /**
     * Requires a non-empty list, since first() throws otherwise; the only caller checks isNotEmpty
     * first. It builds the result from the first entry plus its fetched parameters.
     */
    private suspend fun fetchCurrentLocationFromListAndSave(actualLocationsList: List<ExtVirtualLocation>): LocationData {
        val loc = countryInfoInteractor.fetchParams(actualLocationsList.first())
        val data = LocationData(
            actualLocationsList.first(), loc
        )
        // Stores the pick as the saved choice, so later idle emissions check it against the list.
        userPreferencesRepository.location().set(Null(data))
        return data
    }
}
