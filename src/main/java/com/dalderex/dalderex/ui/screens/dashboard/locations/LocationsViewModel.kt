/*
 * Backs the locations screen. A coroutine started at construction shows Loading, resolves the
 * current selection, emits an empty Locations state, then collects the query flow to refill both
 * filtered lists. Selection, deletion and reload calls replace parts of that same uiState, and
 * select reuses the locItems cached by the collector. Several handlers cast uiState to Locations,
 * so they expect loading to have reached that state. Adding and editing direct locations are
 * handed to navigator.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.domain.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class LocationsViewModel @Inject constructor(
    private val locationsFactory: LocationsFactory,
    private val userPreferencesRepository: UserPrefRepository,
    private val directLocationsRepository: DirectLocationsRepository,
    private val locationsHolder: LocationsHolder,
    private val navigator: Navigator,
    private val tracker: EventTracker,
) : ViewModel() {

    /**
     * Prints the stack trace and reports the message, using toString() when the message is blank
     * and an empty string when it is null.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        tracker.trackEvent(
            TypeEvent.GeneralException,
            exception.message?.let { if (it.isBlank()) exception.toString() else it } ?: ""
        )
    }


    @Volatile
    private var locItems: List<LocationDataUi> = emptyList()
    private var dLocItems: List<DirectLocation> = mutableListOf()

    private val queryData = MutableStateFlow("")
    /**
     * This is the same flow as queryData, so writes through it reach the collector just as
     * query(String) does.
     */
    val query: MutableStateFlow<String> = queryData

    private val _uiState = MutableStateFlow<LocationsUi>(LocationsUi.Loading)
    val uiState: StateFlow<LocationsUi> = _uiState


    private var locJob: Job? = null

    init {
        Timber.tag("locations").d("init")
        Timber.tag("locations").d("locJob = ${locJob} [${locJob?.isActive},${locJob?.isCancelled},${locJob?.isCompleted}]")

        if (locJob?.isActive == true) {
            Timber.tag("locations").d("locJob already started")
        } else {
            Timber.tag("locations").d("locJob.start()")
            // Runs on Dispatchers.Default with the exception handler, and is cancelled along with
            // viewModelScope.
            locJob = viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
                _uiState.emit(LocationsUi.Loading)

                val selectedItem = userPreferencesRepository.getSelectedLocation()
                val selectedItemDirect = directLocationsRepository.getSelectedDirectLocation()
                // A saved direct location wins even if a virtual one is also saved. If neither is
                // saved, optimal is shown.
                val current = if (selectedItemDirect != null)
                    locationsFactory.uiLocationItemDirect(selectedItemDirect)
                else
                    locationsFactory.uiLocationItem(selectedItem ?: ExtVirtualLocation.optimal)

                _uiState.emit(LocationsUi.Locations(current, emptyList(), emptyList()))

                // Collecting never returns, so locJob stays active until it is cancelled.
                queryFromLocationsList(current)
            }
            locJob?.start()
            Timber.tag("locations").d("locJob.isActive =>> ${locJob}?.isActive")
        }
    }

    override fun onCleared() {
        locJob?.cancel()
        super.onCleared()
    }


    fun query(query: String) {
        // MutableStateFlow drops a value equal to the current one, so repeating the same query
        // does not re-run filtering.
        viewModelScope.launch(exceptionHandler) {
           queryData.emit(query)
        }
    }


    fun clickDeleteItem(delItem: DirectLocation) {
        // curUI is the fallback inside update if the state is no longer Locations by then.
        val curUI = _uiState.value as LocationsUi.Locations
        directLocationsRepository.removeDirectLocation(delItem)
        // Reloads the whole direct list, so the current query filter is not applied to it.
        val items = directLocationsRepository.getDirectLocations()
        _uiState.update { state -> (state as? LocationsUi.Locations ?: curUI).copy(directItems = items) }
    }
  fun clickSaveDirect(itemNew: DirectLocation) {
      Timber.tag("locations").d("clickSaveDirect(\$$itemNew)")

      navigator.navigateTo(
          Navigator.NavTargetExt(Navigator.NavTarget.DirectLocationEdit, itemNew.id)
      )
  }

    fun clickAddDirection() {
        navigator.navigateTo(Navigator.NavTarget.DirectLocationAdd)
    }
    /**
     * A direct item is always selectable. A virtual item is selectable only if its id differs from
     * the saved one: saved id "a" with item id "a" gives false. If both are null, both preferences
     * reset to optimal with no direct location, and the result is false.
     */
    fun canSelect(itemExt: ExtVirtualLocation?, itemDirect: DirectLocation?): Boolean {
        val prev = userPreferencesRepository.getSelectedLocation()

        return when {
          itemDirect != null -> true
          itemExt != null -> prev?.id != itemExt.id
          else -> {
              Timber.tag("locations").e("locations dropped to optimal cause: extVL=$itemExt, directLocation=$itemDirect")
              userPreferencesRepository.setSelectedLocation(ExtVirtualLocation.optimal)
              directLocationsRepository.setSelectedDirectLocation(null)
              false
          }
        }
    }

    /**
     * Clears the stored selection for each null argument but does not persist non-null ones. If
     * both are given, optimal becomes current. The filtered lists are kept.
     */
    fun select(itemExt: ExtVirtualLocation?, itemDirect:DirectLocation?) {
        val locs = _uiState.value as LocationsUi.Locations
        if(itemDirect == null) { directLocationsRepository.setSelectedDirectLocation(null) }
        if(itemExt == null) { userPreferencesRepository.setSelectedLocation(null) }
        val current = when {
            itemExt == null && itemDirect == null -> locationsFactory.uiLocationItem(ExtVirtualLocation.optimal)
            itemExt != null && itemDirect == null -> locationsFactory.uiLocationItem(itemExt)
            itemExt == null && itemDirect != null -> locationsFactory.uiLocationItemDirect(itemDirect)
            else -> {
                Timber.tag("locations").e("current dropped to optimal cause: itemExt=$itemExt, itemDirect=$itemDirect")
                locationsFactory.uiLocationItem(ExtVirtualLocation.optimal)
            }
        }
        _uiState.value = LocationsUi.Locations(current, locItems, locs.directItems)
    }

    fun preloadLocations() {
        // Runs on Dispatchers.Default without the exception handler.
        viewModelScope.launch(Dispatchers.Default) { locationsHolder.preloadLocations() }
    }

    // Re-filters locations and direct locations on every query change; never returns.
    private suspend fun queryFromLocationsList(current: LocationDataUi) {
        // Direct locations are read afresh for every query change.
          queryData.collect { str ->
              val list = locationsHolder.fetchDataOrCache()
              val dItems = directLocationsRepository.getDirectLocations()

              // Case-insensitive substring match, and an empty query keeps every item; query "ber"
              // keeps "Berlin".
              val filtered = list.filter { it.name.contains(str, true) or str.isEmpty() }
              locItems = filtered
              val dl = dItems.filter { it.domain.contains(str, true) or str.isEmpty() }
              // Keeps current from the state when it is already Locations, so a selection made
              // meanwhile survives. Before that, the initial current is used.
              _uiState.update { state -> LocationsUi.Locations((state as? LocationsUi.Locations)?.current ?: current, filtered, dl) }
          }
    }

    /**
     * Does nothing while the state is Loading, and reloads the direct list without the query
     * filter.
     */
    fun loadDirectLocations() {
        val dItems = directLocationsRepository.getDirectLocations()
        val curUI = _uiState.value as? LocationsUi.Locations ?: return
        _uiState.update { state -> (state as? LocationsUi.Locations ?: curUI).copy(directItems = dItems) }
    }
}
