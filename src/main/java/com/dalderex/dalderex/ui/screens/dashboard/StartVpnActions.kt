/*
 * Prepares and launches a VPN start from the dashboard. It stops a connected or connecting
 * session, stores the chosen locations, and records the allowed apps and limit in dataStart. It
 * then calls showCaptcha or formSubmitted depending on the ads flag.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVpnState
import timber.log.Timber

suspend fun DashboardViewModel.startVpnActions(
    startWithLorveNix: Boolean?,
    location: ExtVirtualLocation?,
    locationDirect: DirectLocation?,
    limitForConnection: Long
) {
    Timber.tag("Appodeal").i("do action launch exactly action")
    Timber.tag("remote").d(" startWithLorveNix=$startWithLorveNix")
    val state = vpnStateInteractor.currentCommonState()
    Timber.tag("remote").d(" state=$state")
    if (state is ExtVpnState.CONNECTED || state is ExtVpnState.CONNECTING) {
        vpnStateInteractor.stop(true)
    }
    if (location != null) {
        userPreferencesRepository.setSelectedLocation(location)
    }
    // Unlike location, the direct location is passed on even when null.
    directLocationsRepository.setSelectedDirectLocation(locationDirect)
    Timber.tag("remote").d("start [${System.currentTimeMillis()}] dashboardViewModel")
    Timber.tag("instance").d("start [${System.currentTimeMillis()}] dashboardViewModel")
    val showAdsByRemoteConfig = subscriptionsRepository.showAdsByFlag()
    val allowedApps = userPreferencesRepository.loadAllowedApplications()
    // Assigned before branching so it is already in place when either showCaptcha or formSubmitted
    // runs.
    dataStart = DataStart(allowedApps, limitForConnection)
    if (showAdsByRemoteConfig) {
        showCaptcha()
    } else {
        formSubmitted()
    }
}
