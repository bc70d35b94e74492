/*
 * Gathers the app's named boolean flags and the current username over one PersistentStorage. Each
 * handle is created lazily on first use. Some methods return the handle itself so that callers can
 * get, set or observe it. Others only wrap get or set.
 */
package com.privenex.domain.repo

import javax.inject.Inject

class PreferencesRepository @Inject constructor (
    val persistentStorage: PersistentStorage
) {

    // Flags
    private val developerMode by lazy { persistentStorage.boolKey("pref:developerMode") }
    private val protectWifi by lazy { persistentStorage.boolKey("pref:protect:wifi") }
    private val welcomeShown by lazy { persistentStorage.boolKey("pref:welcome:shown") }
    private val welcomeSplitShown by lazy { persistentStorage.boolKey("pref:welcome:split:shown") }
    private val dataRequestShown by lazy { persistentStorage.boolKey("pref:data_request:shown") }
    private val notificationPermissionsAsked by lazy { persistentStorage.boolKey("pref:notification:permissions") }

    /**
     * DirectLocationsRepository builds its per-user keys from this value. It reads
     * DEFAULT_USER_NAME until a name is stored.
     */
    private val currentUser by lazy { persistentStorage.stringKey("pref:currentUser", DEFAULT_USER_NAME) }

    /**
     * This is public as the handle itself and defaults to false, so callers read and set it
     * directly.
     */
    val migrated_to_2_3_2 by lazy { persistentStorage.boolKey("pref:migrated:2_3_2", false) }

    val migrated_from_2_3_2_to_2_4_6 by lazy { persistentStorage.boolKey("pref:migrated:2_4_n", false) }

    private val shouldAcknowledge by lazy { persistentStorage.boolKey("pref:billing:acknowledged", false) }

    /**
     * A null username stores DEFAULT_USER_NAME, so clearing the user falls back to the default
     * name's keys.
     */
    fun setUserName(username: String?) = currentUser.set(username ?: DEFAULT_USER_NAME)

    fun currentUser() = currentUser.get()

    /**
     * This returns the Preference handle rather than its value.
     */
    fun autoProtectWifi() = protectWifi

    fun welcomeShown() = welcomeShown

    fun dataRequestShown() = dataRequestShown

    fun isAcknowledgedFlag() = shouldAcknowledge

    fun notificationPermissionsAsked() = notificationPermissionsAsked

    fun setDeveloperMode(developer: Boolean) = developerMode.set(developer)

    fun isDeveloperMode(): Boolean = developerMode.get()

    fun welcomeSplitShown(): Boolean = welcomeSplitShown.get()

    /**
     * This only sets true, and no method here clears it.
     */
    fun setWelcomeSplitShown() = welcomeSplitShown.set(true)

    companion object {
        const val DEFAULT_USER_NAME = "none"
    }

}
