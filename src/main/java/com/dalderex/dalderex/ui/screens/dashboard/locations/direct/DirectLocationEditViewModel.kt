/*
 * Runs the add and edit screen for one direct location by keeping a DirectLocationEditUiState in a
 * StateFlow that the screen observes. Each action replaces that state with a copy. loadLocation
 * switches the form into edit mode by finding the id in the repository's full list. The update
 * methods check input as it is typed. saveLocation checks the fields again and writes through the
 * repository, and deleteLocation removes the loaded original. The onSuccess callbacks run only
 * after a repository write completes without throwing.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.repo.DirectLocationsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DirectLocationEditViewModel @Inject constructor(
    private val directLocationsRepository: DirectLocationsRepository
) : ViewModel() {

    /**
     * Every mutation reads .value and writes a copy, so fields not named in copy keep their
     * earlier values.
     */
    private val _uiState = MutableStateFlow(DirectLocationEditUiState())
    val uiState: StateFlow<DirectLocationEditUiState> = _uiState.asStateFlow()

    fun loadLocation(locationId: String) {
        viewModelScope.launch {
            // Fetches the whole list and matches by id. If nothing matches, the form stays in add
            // mode and only an error outcome is set.
            val allLocations = directLocationsRepository.getDirectLocations()
            val location = allLocations.find { it.id == locationId }

            if (location != null) {
                _uiState.value = _uiState.value.copy(
                    id = location.id,
                    domain = location.domain,
                    token = location.token,
                    isEditMode = true,
                    originalLocation = location
                )
            } else {
                _uiState.value = _uiState.value.copy(
                    saveMessage = "Location not found",
                    saveSuccess = false
                )
            }
        }
    }

    /**
     * The stored value is trimmed, but the error check uses the raw input. For example, " a.com "
     * stores "a.com" with no error, while "   " stores an empty domain and flags it as required.
     */
    fun updateDomain(domain: String) {
        _uiState.value = _uiState.value.copy(
            domain = domain.trim(),
            domainError = if (domain.isBlank()) "Domain is required" else null
        )
    }

    /**
     * Follows the same rule as updateDomain: the trimmed token is stored, and blank raw input sets
     * the error.
     */
    fun updateToken(token: String) {
        _uiState.value = _uiState.value.copy(
            token = token.trim(),
            tokenError = if (token.isBlank()) "Token is required" else null
        )
    }

    fun saveLocation(onSuccess: () -> Unit) {
        // The save coroutine uses this snapshot, so edits made after the call are not saved.
        val currentState = _uiState.value

        // Validate
        var hasError = false

        // Both checks run, so each blank field gets its error in one pass. Errors already set are
        // not cleared here.
        if (currentState.domain.isBlank()) {
            _uiState.value = _uiState.value.copy(domainError = "Domain is required")
            hasError = true
        }

        if (currentState.token.isBlank()) {
            _uiState.value = _uiState.value.copy(tokenError = "Token is required")
            hasError = true
        }

        if (hasError) {
            _uiState.value = _uiState.value.copy(
                saveMessage = "Please fix the errors above",
                saveSuccess = false
            )
            return
        }

        viewModelScope.launch {
            try {
                // An edit is done as remove then add under the loaded id, while a new entry gets a
                // generated id.
                if (currentState.isEditMode && currentState.originalLocation != null) {
                    // Remove old location and add updated one
                    directLocationsRepository.removeDirectLocation(currentState.originalLocation)
                }

                // Create new or updated location
                val location = DirectLocation(
                    id = if (currentState.isEditMode) currentState.id else generateId(),
                    domain = currentState.domain,
                    token = currentState.token
                )

                directLocationsRepository.addDirectLocation(location)

                // The message is chosen from the snapshot's isEditMode, and onSuccess runs after
                // this update inside the coroutine.
                _uiState.value = _uiState.value.copy(
                    saveMessage = if (currentState.isEditMode) "Location updated successfully" else "Location added successfully",
                    saveSuccess = true
                )

                onSuccess()
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    saveMessage = "Failed to save: ${e.message}",
                    saveSuccess = false
                )
            }
        }
    }

    fun deleteLocation(onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                // Does nothing when no location was loaded: the state is unchanged and onSuccess
                // is not called.
                _uiState.value.originalLocation?.let { location ->
                    directLocationsRepository.removeDirectLocation(location)

                    // The dialog is closed only on success; on failure showDeleteDialog keeps its
                    // value.
                    _uiState.value = _uiState.value.copy(
                        showDeleteDialog = false,
                        saveMessage = "Location deleted successfully",
                        saveSuccess = true
                    )

                    onSuccess()
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    saveMessage = "Failed to delete: ${e.message}",
                    saveSuccess = false
                )
            }
        }
    }

    fun showDeleteConfirmation() {
        _uiState.value = _uiState.value.copy(showDeleteDialog = true)
    }

    fun dismissDeleteConfirmation() {
        _uiState.value = _uiState.value.copy(showDeleteDialog = false)
    }

    /**
     * Joins the current epoch milliseconds with a random number from 1000 to 9999, for example
     * loc_<millis>_4821.
     */
    private fun generateId(): String {
        // Generate a unique ID based on timestamp and random number
        return "loc_${System.currentTimeMillis()}_${(1000..9999).random()}"
    }
}
