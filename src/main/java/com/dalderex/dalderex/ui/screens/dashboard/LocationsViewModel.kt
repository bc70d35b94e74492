/*
 * Shows the VPN locations as LiveData, with the current choice and a list filtered by a search
 * query, and reconnects the VPN when the user picks a new location. Init starts two coroutines.
 * One publishes the saved list once. The other follows the VPN state and, for each new state,
 * picks a location list and keeps filtering it against the query flow. collectLatest cancels that
 * query collection when the state changes. select saves the choice and starts the VPN, or stops
 * and restarts it.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVirtualLocationsData
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.LocationData
import com.privenex.domain.entities.Null
import com.privenex.domain.interactors.CountryInfoInteractor
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.createNotification
import com.dalderex.dalderex.trackers.EventTracker
import com.dalderex.dalderex.trackers.TypeEvent
import com.dalderex.dalderex.ui.screens.protocol.ProtocolChecker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationsViewModel @Inject constructor(
    private val api: ExtApi,
    private val countryInfoInteractor: CountryInfoInteractor,
    private val userPreferencesRepository: UserPrefRepository,
    private val vpnStateInteractor: VpnStateInteractor,
    private val protocolChecker: ProtocolChecker,
    private val tracker: EventTracker,
) :
    ViewModel() {
    /**
     * Catches failures from every coroutine launched here. The tracked text is the message, or
     * toString() if the message is blank, or an empty string if there is no message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        tracker.trackEvent(TypeEvent.GeneralException, e.message?.ifBlank { e.toString() } ?: "")
    }

    /**
     * Holds the last filtered list, so select can publish a new current location without filtering
     * again.
     */
    var locItems: List<LocationData> = listOf()
    /**
     * Starts empty, so every location is shown. A StateFlow gives its latest value to each new
     * collector, so the restarted collection after a state change applies the current query again.
     */
    private val queryData = MutableStateFlow("")

    private val _uiState = MutableLiveData<LocationsUi>()
    val uiState: LiveData<LocationsUi> = _uiState

    private var locJob: Job? = null

    init {
        Timber.tag("locations").d("init")
        viewModelScope.launch(exceptionHandler) {
            // Any failure while reading or converting the saved location leaves curLoc null, and
            // the first list item is then shown as current.
            val curLoc = try {
                userPreferencesRepository.location().get().data?.let {
                    countryInfoInteractor.getCorrectFlagForSavedLocation(
                        it
                    )
                }
            } catch (e: Exception) {
                null
            }

            val rawLocations = userPreferencesRepository.getLocations().locations
            val sLoc = fetchData(rawLocations)
            Timber.tag("locations").d("sLoc = %s", sLoc)
            // An empty saved list publishes nothing, which leaves the UI to the state job.
            if (sLoc.isNotEmpty()) {
                _uiState.value = LocationsUi.Locations(current = curLoc ?: sLoc.first(), items = sLoc)
            }
        }

        Timber.tag("locations").d("locJob = $locJob [${locJob?.isActive},${locJob?.isCancelled},${locJob?.isCompleted}]")
        if (locJob?.isActive == true) {
            Timber.tag("locations").d("locJob already started")
        } else {
            Timber.tag("locations").d("locJob.start()")
            locJob = viewModelScope.launch(exceptionHandler) {
                // This Loading may be replaced by the first coroutine's result, or may replace it,
                // depending on which one reaches _uiState first.
                _uiState.value = LocationsUi.Loading
                // The comparator skips repeated equal states. collectLatest cancels the previous
                // block when a new state arrives.
                vpnStateInteractor.state()
                    .distinctUntilChanged { old, new -> old == new }
                    .collectLatest { state ->
                        Timber.tag("locations").d("this[$this] loks view modl => vpnStateInteractor.state() = $state")
                        var curLoc = try {
                            userPreferencesRepository.location().get().data?.let {
                                countryInfoInteractor.getCorrectFlagForSavedLocation(it)
                            }
                        } catch (e: Exception) {
                            null
                        }
                        // While the VPN is not IDLE, only the cached list is used. The network is
                        // asked for locations only when IDLE and the cache is not valid.
                        val locs = if (state != ExtVpnState.IDLE) {
                            userPreferencesRepository.getLocations().locations
                        } else {
                            val loc = if (userPreferencesRepository.isLocationsValid()) {
                                userPreferencesRepository.getLocations().locations
                            } else {
                                // The fetched list is saved so that later calls can read it from
                                // the cache.
                                api.locations().also { userPreferencesRepository.saveLocations(
                                    ExtVirtualLocationsData(
                                        it
                                    )
                                ) }
                            }
                            // Drop the saved location if it is no longer offered
                            if (curLoc?.location !in loc) curLoc = null
                            loc
                        }
                        // Suspends until the next VPN state cancels it, because collecting
                        // queryData never completes.
                        queryFromLocationsList(locs, curLoc)
                    }
            }
            locJob?.start()
            Timber.tag("locations").d("locJob.isActive =>> $locJob?.isActive")
        }
    }

    fun query(query: String) {
        viewModelScope.launch(exceptionHandler) {
            queryData.emit(query)
        }
    }

    fun select(item: LocationData, context: Context) {
        viewModelScope.launch(exceptionHandler) {
            val cl = userPreferencesRepository.location().get().data?.let {
                countryInfoInteractor.getCorrectFlagForSavedLocation(it)
            }
            // Picking the location that is already current does nothing.
            if (cl == item) return@launch
            // Takes a single snapshot of the state to choose the branch below.
            val vpnState = vpnStateInteractor.state().first()
            val protocol = protocolChecker.getStartProtocol()
            userPreferencesRepository.selectProtocol(protocol.isLorveNix)
            userPreferencesRepository.setChangeTimeLocation()

            // Only IDLE and CONNECTED act. In any other state the protocol and change time are
            // still saved, but the location stays as it was.
            when (vpnState) {
                ExtVpnState.IDLE -> {
                    userPreferencesRepository.location().set(Null(item))
                    _uiState.value = LocationsUi.Locations(item, locItems)
                    vpnStateInteractor.prepareStarting()
                    vpnStateInteractor.start(context.createNotification())
                }

                // The location is saved before stop, so the start that follows connects to the new
                // location.
                ExtVpnState.CONNECTED -> {
                    vpnStateInteractor.preparingStopping()
                    userPreferencesRepository.location().set(Null(item))
                    _uiState.value = LocationsUi.Locations(item, locItems)
                    vpnStateInteractor.stop()
                    vpnStateInteractor.prepareStarting()
                    vpnStateInteractor.start(context.createNotification())
                }

                else -> {}
            }
        }
    }

    /**
     * Runs once for each query value. Every location is mapped again through fetchData, then kept
     * if the query is empty or matches the country name, ignoring case. For example, "ger" keeps
     * "Germany". When curLoc is null, the current location is the first unfiltered item, so it may
     * be missing from the filtered list.
     */
    private suspend fun queryFromLocationsList(
        allLoc: List<ExtVirtualLocation>,
        curLoc: LocationData?,
    ) {
        queryData.collect {
            val origItems = fetchData(allLoc)
            if (origItems.isNotEmpty()) {
                val location = curLoc ?: origItems.first()
                locItems = origItems.filter { item -> it.isEmpty() || item.country.name.contains(it, ignoreCase = true) }
                _uiState.value = LocationsUi.Locations(location, locItems)
            }
        }
    }

    /**
     * Calls fetchParams once for each location, one after another, and keeps the input order.
     */
    private suspend fun fetchData(locData: List<ExtVirtualLocation>): List<LocationData> =
        locData.map { LocationData(it, countryInfoInteractor.fetchParams(it)) }

    /**
     * Stops the state collection when the ViewModel is destroyed.
     */
    override fun onCleared() {
        locJob?.cancel()
        super.onCleared()
    }
}
