/*
 * Keeps Appodeal ad settings and ad revenue records in observable state flows, loads both through
 * SettingsManager when the object is built, and writes them back after each change. Each settings
 * change goes through update on _settings, builds fresh sets with copyCustom, and then calls
 * saveSettings. The SDK receives disabled networks and test mode only when initializeWithSettings
 * runs. The revenue callback registered at construction puts each received revenue at the front of
 * the history, trims it and saves it.
 */
package com.appodeal

import android.app.Activity
import android.content.Context
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.revenue.AdRevenueCallbacks
import com.appodeal.ads.revenue.RevenueInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Appodeal manager with custom networks support and persisted settings.
 */
class AppodealManager(private val context: Context) {

    /**
     * Newest-first list of revenue records. Each event adds one record and drops at most one, so a
     * list of up to 50 stays within 50.
     */
    private val _revenueHistory = MutableStateFlow<List<RevenueInfoLocal>>(emptyList())
    val revenueHistory: StateFlow<List<RevenueInfoLocal>> = _revenueHistory.asStateFlow()

    /**
     * Latest revenue, or null until one is loaded or received. clearRevenueHistory does not reset
     * it.
     */
    private val _lastRevenue = MutableStateFlow<RevenueInfoLocal?>(null)
    val lastRevenue: StateFlow<RevenueInfoLocal?> = _lastRevenue.asStateFlow()

    /**
     * Starts as defaults and is replaced by the saved settings during init.
     */
    private val _settings = MutableStateFlow(AppodealSettings())
    val settings: StateFlow<AppodealSettings> = _settings.asStateFlow()

    init {
        // Must run before loadSettings and loadRevenueHistory, which both read through
        // SettingsManager. It is given the application context rather than the context passed in.
        SettingsManager.init(context.applicationContext)
        loadSettings()

        // Load saved revenue history
        val savedHistory = SettingsManager.loadRevenueHistory()
        // History is stored newest first, so the first element is the latest revenue. An empty
        // history leaves lastRevenue null.
        val lastSaved = savedHistory.firstOrNull()
        if (lastSaved != null) {
            _lastRevenue.value = lastSaved
        }
        _revenueHistory.value = savedHistory
        setupRevenueCallback()
    }

    /**
     * Maps each SDK revenue event to a RevenueInfoLocal, using "Unknown" for a null network name
     * and "USD" for a null currency. It then updates lastRevenue, the history and storage.
     */
    fun setupRevenueCallback() {
        Appodeal.setAdRevenueCallbacks(object : AdRevenueCallbacks {
            override fun onAdRevenueReceive(adRevenue: RevenueInfo) {
                val revenueInfo = RevenueInfoLocal(
                    networkName = adRevenue.networkName ?: "Unknown",
                    adType = adRevenue.adType.toString(),
                    revenue = adRevenue.revenue,
                    currency = adRevenue.currency ?: "USD"
                )

                _lastRevenue.value = revenueInfo

                // Add to history
                val currentHistory = _revenueHistory.value.toMutableList()
                // Inserting at index 0 keeps the newest record first, which is why init can read
                // the first element as the latest.
                currentHistory.add(0, revenueInfo)

                // Keep only last 50 records
                if (currentHistory.size > 50) {
                    // Only one record is dropped per event. With 50 stored, the 51st addition
                    // removes the oldest record and the size returns to 50.
                    currentHistory.removeAt(currentHistory.lastIndex)
                }

                // Assigning a new list, rather than changing the old one, makes the StateFlow
                // emit.
                _revenueHistory.value = currentHistory
                SettingsManager.saveRevenueHistory(currentHistory)

                // For debugging logs
                Log.d("AppodealRevenue", "Network: ${revenueInfo.networkName}, Revenue: ${revenueInfo.revenue}")
            }
        })
    }

    /**
     * Initialize Appodeal with current settings.
     */
    fun initializeWithSettings() {
        // Apply settings to existing Appodeal instance
        applySettingsToAppodeal()
    }

    /**
     * Only calls disableNetwork. A name later removed from disabledNetworks is not re-enabled
     * through this path.
     */
    private fun applySettingsToAppodeal() {
        // Names are the lowercased forms stored by toggleNetwork and addCustomNetwork.
        _settings.value.disabledNetworks.forEach { networkId ->
            Appodeal.disableNetwork(networkId)
            Log.d("Appodeal", "Disabled network: $networkId")
        }

        // Set test mode
        Appodeal.setTesting(_settings.value.isTestMode)
    }

    /**
     * Update test mode
     */
    fun updateTestMode(isEnabled: Boolean) {
        // copyCustom copies both sets, so the new settings share no set with the old value.
        _settings.update { it.copyCustom(isTestMode = isEnabled) }
        saveSettings()
    }

    /**
     * Toggle network state
     */
    fun toggleNetwork(networkName: String, enable: Boolean) {
        // Lowercased but not trimmed, unlike addCustomNetwork. For example, "AdMob" becomes
        // "admob".
        val normalizedName = networkName.lowercase()

        // update may run this lambda more than once under concurrent writes, so it builds a copied
        // set instead of changing the current one.
        _settings.update { currentSettings ->
            val newDisabledNetworks = currentSettings.disabledNetworks.toMutableSet()
            if (enable) {
                newDisabledNetworks.remove(normalizedName)
                Log.d("Appodeal", "Network enabled: $normalizedName")
            } else {
                newDisabledNetworks.add(normalizedName)
                Log.d("Appodeal", "Network disabled: $normalizedName")
            }
            // Only disabledNetworks changes. Disabling a name that is absent from
            // allAvailableNetworks still records it as disabled.
            currentSettings.copyCustom(disabledNetworks = newDisabledNetworks)
        }
        saveSettings()
    }

    /**
     * Add custom network
     */
    fun addCustomNetwork(networkName: String) {
        // Blank or whitespace-only names are ignored, with no save and no log.
        if (networkName.isNotBlank()) {
            // Lowercased and then trimmed. For example, "  Pangle " becomes "pangle".
            val normalizedName = networkName.lowercase().trim()

            _settings.update { currentSettings ->
                val newAllNetworks = currentSettings.allAvailableNetworks.toMutableSet()
                val newDisabledNetworks = currentSettings.disabledNetworks.toMutableSet()

                // Re-adding a name already in the list changes nothing in allAvailableNetworks but
                // still adds it to the disabled set. An enabled network added again therefore
                // becomes disabled.
                newAllNetworks.add(normalizedName)
                // Disable custom networks by default
                newDisabledNetworks.add(normalizedName)

                currentSettings.copyCustom(
                    allAvailableNetworks = newAllNetworks,
                    disabledNetworks = newDisabledNetworks
                )
            }
            saveSettings()
            Log.d("Appodeal", "Added custom network: $normalizedName (disabled by default)")
        }
    }

    /**
     * Remove custom network
     */
    fun removeCustomNetwork(networkName: String) {
        // Not trimmed, so the name must match the stored form apart from case.
        val normalizedName = networkName.lowercase()

        _settings.update { currentSettings ->
            val newAllNetworks = currentSettings.allAvailableNetworks.toMutableSet()
            val newDisabledNetworks = currentSettings.disabledNetworks.toMutableSet()

            // Removes the name from both sets, so no disabled entry is left behind. An unknown
            // name still leads to saving unchanged settings.
            newAllNetworks.remove(normalizedName)
            newDisabledNetworks.remove(normalizedName)

            currentSettings.copyCustom(
                allAvailableNetworks = newAllNetworks,
                disabledNetworks = newDisabledNetworks
            )
        }
        saveSettings()
        Log.d("Appodeal", "Removed custom network: $normalizedName")
    }

    /**
     * Reset settings to default (clears all custom networks and resets to all enabled)
     */
    fun resetToDefault() {
        // The default list is every id in ALL_NETWORKS, not DEFAULT_NETWORKS.
        val defaultNetworks = AppodealNetworks.ALL_NETWORKS.map { it.first }
        // Replaces the whole value instead of using update. This drops custom networks and turns
        // test mode off.
        _settings.value = AppodealSettings(
            isTestMode = false,
            disabledNetworks = mutableSetOf(),  // Clear all disabled networks
            allAvailableNetworks = defaultNetworks.toMutableSet()
        )
        saveSettings()
        Log.d("Appodeal", "Reset to default settings")
    }

    /**
     * Check if network is disabled
     */
    fun isNetworkDisabled(networkName: String): Boolean {
        // Lowercases the query to match the stored names. It does not trim.
        return _settings.value.disabledNetworks.contains(networkName.lowercase())
    }

    /**
     * Get all networks as list
     */
    fun getAllNetworks(): List<String> {
        // Sorted alphabetically. For example, "vungle" and "admob" come back as "admob", "vungle".
        return _settings.value.allAvailableNetworks.toList().sorted()
    }

    /**
     * Always reports that a restart is required
     */
    fun needsRestart(): Boolean {
        return true
    }

    private fun loadSettings() {
        // Replaces the defaults set by the field initializer.
        _settings.value = SettingsManager.loadSettings()
    }

    private fun saveSettings() {
        // Writes the whole current settings object. It is called after every settings change.
        SettingsManager.saveSettings(_settings.value)
    }

    /**
     * Clear revenue history
     */
    fun clearRevenueHistory() {
        // Clears the history in memory and in storage.
        _revenueHistory.value = emptyList()
        SettingsManager.saveRevenueHistory(emptyList())
    }

    /**
     * Show ads
     */
    fun showAds(activity: Activity, adType: Int) {
        // adType is passed through to Appodeal.show unchanged.
        Appodeal.show(activity, adType)
    }

    /**
     * Reset everything to first launch state
     */
    fun resetToFirstLaunchState() {
        // Calls SettingsManager.resetFirstLaunch, then resetToDefault. Revenue history is left as
        // it is.
        SettingsManager.resetFirstLaunch()
        resetToDefault()
        Log.d("Appodeal", "Reset to first launch state")
    }
}
