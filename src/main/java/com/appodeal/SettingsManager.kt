/*
 * Persists Appodeal settings, the known network list and recent revenue entries as Gson JSON
 * strings in a private SharedPreferences file. init must run before any other call, because prefs
 * is lateinit and every method uses it; init also seeds the network list with defaults the first
 * time. loadSettings rebuilds an AppodealSettings from the stored values and falls back to
 * defaults where keys are missing. Writes go through the core-ktx edit block, which applies
 * changes asynchronously.
 */
package com.appodeal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SettingsManager {
    private const val PREFS_NAME = "appodeal_settings"
    private const val KEY_IS_TEST_MODE = "is_test_mode"
    private const val KEY_DISABLED_NETWORKS = "disabled_networks"
    private const val KEY_ALL_NETWORKS = "all_networks"
    private const val KEY_REVENUE_HISTORY = "revenue_history"
    private const val KEY_FIRST_LAUNCH_COMPLETE = "first_launch_complete"

    private lateinit var prefs: SharedPreferences
    private val gson by lazy { Gson() }
    /**
     * First element of each pair in AppodealNetworks.ALL_NETWORKS, used both to seed storage in
     * init and as the fallback in loadSettings.
     */
    private val defaultNetworks = AppodealNetworks.ALL_NETWORKS.map { it.first }

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (!prefs.contains(KEY_ALL_NETWORKS)) {
            saveAllNetworks(defaultNetworks.toMutableSet())
        }
    }

    fun saveSettings(settings: AppodealSettings) {
        prefs.edit {
            putBoolean(KEY_IS_TEST_MODE, settings.isTestMode)
            val disabledJson = gson.toJson(settings.disabledNetworks)
            putString(KEY_DISABLED_NETWORKS, disabledJson)
            val allJson = gson.toJson(settings.allAvailableNetworks)
            putString(KEY_ALL_NETWORKS, allJson)
            // Any save marks the first launch as complete, so isFirstLaunchComplete returns true
            // until resetFirstLaunch runs.
            putBoolean(KEY_FIRST_LAUNCH_COMPLETE, true)
        }
    }

    fun loadSettings(): AppodealSettings {
        val settings = AppodealSettings()

        settings.isTestMode = prefs.getBoolean(KEY_IS_TEST_MODE, false)

        val disabledJson = prefs.getString(KEY_DISABLED_NETWORKS, "[]")
        val disabledType = object : TypeToken<Set<String>>() {}.type
        val disabled: Set<String> = gson.fromJson(disabledJson, disabledType)
        settings.disabledNetworks.addAll(disabled)

        val allJson = prefs.getString(KEY_ALL_NETWORKS, "[]")
        val allType = object : TypeToken<Set<String>>() {}.type
        val all: Set<String> = gson.fromJson(allJson, allType)
        settings.allAvailableNetworks.addAll(all)

        // An empty stored list, such as a saved empty set, is replaced by the default networks.
        if (settings.allAvailableNetworks.isEmpty()) {
            settings.allAvailableNetworks.addAll(defaultNetworks)
        }

        return settings
    }

    fun saveAllNetworks(networks: Set<String>) {
        prefs.edit {
            val json = gson.toJson(networks)
            putString(KEY_ALL_NETWORKS, json)
        }
    }

    fun saveRevenueHistory(history: List<RevenueInfoLocal>) {
        // Keeps only the newest 50 entries, so a list of 70 is stored as entries 21 through 70.
        val json = gson.toJson(history.takeLast(50))
        prefs.edit { putString(KEY_REVENUE_HISTORY, json) }
    }

    fun loadRevenueHistory(): List<RevenueInfoLocal> {
        val json = prefs.getString(KEY_REVENUE_HISTORY, "[]")
        val type = object : TypeToken<List<RevenueInfoLocal>>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * context is not read; the answer comes from the prefs that init opened.
     */
    fun isFirstLaunchComplete(context: Context): Boolean {
        return prefs.getBoolean(KEY_FIRST_LAUNCH_COMPLETE, false)
    }

    fun resetFirstLaunch() {
        prefs.edit { putBoolean(KEY_FIRST_LAUNCH_COMPLETE, false) }
        Log.d("SettingsManager", "First launch flag reset to false")
    }
}
