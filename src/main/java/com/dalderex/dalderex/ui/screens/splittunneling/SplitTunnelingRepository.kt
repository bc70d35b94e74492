/*
 * Holds split tunneling settings: an in-memory list of app infos, plus the selected package names
 * and the VPN mode flag, which are persisted in private shared preferences. Selected apps are
 * stored as a string set, so duplicates are dropped. Each add or remove reads the whole set,
 * changes a copy and writes it back synchronously with commit. As an application-scoped singleton,
 * every caller shares the same list and preferences.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo

import androidx.core.content.edit

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SplitTunnelingRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences("split_tunneling", Context.MODE_PRIVATE)

    private val apps = mutableListOf<ApplicationInfo>()
    /**
     * Both getters return the same backing list, not a copy, so a later setAllApps changes what
     * earlier callers hold.
     */
    val installedApps: List<ApplicationInfo> get() = apps
    val allApps: List<ApplicationInfo> get() = apps

    /**
     * Replaces the contents in place rather than assigning a new list.
     */
    fun setAllApps(packageNames: List<ApplicationInfo>) {
        apps.clear()
        apps.addAll(packageNames)
    }

    fun setSelectedApps(packageNames: List<String>) {
        prefs.edit(commit = true, action = { putStringSet("selected_apps", packageNames.toSet()) })
    }

    fun getSelectedApps(): List<String> {
        // Falls back to an empty list when nothing has been saved.
        return prefs.getStringSet("selected_apps", emptySet())?.toList() ?: emptyList()
    }

    fun setVpnMode(isVpnForSelectedApps: Boolean) {
        prefs.edit(commit = true, action = { putBoolean("vpn_mode", isVpnForSelectedApps) })
    }

    fun getVpnMode(): Boolean {
        // When the flag was never saved, it reads as false.
        return prefs.getBoolean("vpn_mode", false)
    }

    fun isAppSelected(packageName: String): Boolean {
        return getSelectedApps().contains(packageName)
    }

    fun addApp(packageName: String) {
        val selected = getSelectedApps().toMutableList()
        // When the name is already present, nothing is written.
        if (!selected.contains(packageName)) {
            selected.add(packageName)
            setSelectedApps(selected)
        }
    }

    fun removeApp(packageName: String) {
        val selected = getSelectedApps().toMutableList()
        // The set is written back even when the name was absent.
        selected.remove(packageName)
        setSelectedApps(selected)
    }

    /**
     * Resets both persisted values; the in-memory app list is left untouched.
     */
    fun clearData() {
        setSelectedApps(emptyList())
        setVpnMode(false)
    }
}
