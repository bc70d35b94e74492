/*
 * Holds the test mode flag, the disabled network names and all known network names. copyCustom
 * returns a copy with fresh sets, so new values never share a set with the old one.
 */
package com.appodeal

data class AppodealSettings(
    var isTestMode: Boolean = false,
    val disabledNetworks: MutableSet<String> = mutableSetOf(),
    val allAvailableNetworks: MutableSet<String> = mutableSetOf()
) {
    fun copyCustom(
        isTestMode: Boolean = this.isTestMode,
        disabledNetworks: MutableSet<String> = this.disabledNetworks,
        allAvailableNetworks: MutableSet<String> = this.allAvailableNetworks
    ): AppodealSettings {
        return AppodealSettings(isTestMode, disabledNetworks.toMutableSet(), allAvailableNetworks.toMutableSet())
    }
}
