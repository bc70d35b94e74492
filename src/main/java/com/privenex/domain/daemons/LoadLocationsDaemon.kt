/*
 * Starts a one-shot background refresh of locations through the VPN state interactor and logs how
 * many came back.
 */
package com.privenex.domain.daemons

import com.privenex.domain.interactors.VpnStateInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadLocationsDaemon @Inject constructor(
    private val vpnStateInteractor: VpnStateInteractor
) : Daemon {
    override fun start(scope: CoroutineScope) {
        // Returns at once, and the refresh is cancelled along with the scope passed in.
        scope.launch {
            val locations = vpnStateInteractor.updateLocations()
            Timber.tag("preload").i("locations from daemon was uploaded size=${locations.size}")
        }
    }
}
