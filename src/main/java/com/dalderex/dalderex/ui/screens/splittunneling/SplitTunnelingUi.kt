/*
 * Immutable screen state in which loading starts true. The VPN mode flag has no default, so every
 * instance must supply it.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

data class SplitTunnelingUi(
    val loading: Boolean = true,
    val selectedApps: List<AppDataUi> = emptyList(),
    val limitSelectionDialog: Boolean = false,
    val allApps: List<AppDataUi> = emptyList(),
    val isVpnForSelectedApps: Boolean,
    val applyOnNextConnectDialog: Boolean = false,
)
