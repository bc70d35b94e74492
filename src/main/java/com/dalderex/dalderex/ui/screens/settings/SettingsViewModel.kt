/*
 * Backs a settings screen: it builds a version text from string resources, fixed version and build
 * values and an SDK version, and counts taps to unlock developer mode. The persisted flag lives in
 * PreferencesRepository, while screen state reaches observers through LiveData via postValue.
 */
package com.dalderex.dalderex.ui.screens.settings

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.EventTracker
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.R
import com.dorrotra.sdk.SdksVersionsKeeper
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val resources: Resources,
    private val preferencesRepository: PreferencesRepository,
    private val tracker: EventTracker,
) : ViewModel() {
    /**
     * This counter lives only in this ViewModel instance, and loadDeveloperMode does not reset it,
     * so the posted count can differ from it.
     */
    private var clickCounter = 0
    private val _uiState = MutableLiveData<SettingsStateUi>()
    val uiState: LiveData<SettingsStateUi> = _uiState

    fun getVersionsText(): String {
        val lorveNixVersion = SdksVersionsKeeper.lorveNixVersion()

        // The version and build number are fixed literals rather than resources, and a blank line
        // sets off the SDK line.
        return StringBuilder()
            .append(resources.getString(R.string.app_version))
            .append(" ")
            .append("3.0.3")
            .append("\n ")
            .append(resources.getString(R.string.app_build_number))
            .append(" ")
            .append("329")
            .append("\n\n")
            .append(resources.getString(R.string.app_version_sdk_ipr))
            .append(" ")
            .append(lorveNixVersion)
            .toString()
    }

    fun incClickCounter() {
        clickCounter += 1
        // Posted with the stored developer mode. From 20 taps on, a second post follows, and postValue
        // keeps only the latest pending value, so observers may see only that one.
        _uiState.postValue(SettingsStateUi(clickCounter, preferencesRepository.isDeveloperMode()))

        // Developer mode unlocks after 20 taps
        if (clickCounter >= 20) {
            // From the 20th tap on, every further tap writes true again.
            preferencesRepository.setDeveloperMode(true)
            _uiState.postValue(SettingsStateUi(clickCounter, true))
        }
    }

    fun dropDeveloperMode() {
        preferencesRepository.setDeveloperMode(false)
        // If no state has been delivered yet, only the stored flag changes and nothing is posted.
        _uiState.value?.copy(developerMode = false)?.let { _uiState.postValue(it) }
    }

    fun loadDeveloperMode() {
        // The count shown restarts at 0 whenever the screen syncs with the stored flag.
        val developerMode = preferencesRepository.isDeveloperMode()
        _uiState.postValue(SettingsStateUi(0, developerMode))
    }
}
