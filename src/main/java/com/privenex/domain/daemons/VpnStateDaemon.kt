/*
 * Wires a VPN state repository, a VPN state interactor and a preferences repository into a Daemon
 * through constructor injection.
 */
package com.privenex.domain.daemons

import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.VpnStateRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class VpnStateDaemon @Inject constructor(private val stateRepository: VpnStateRepository,
                                         private val vpnStateInteractor: VpnStateInteractor,
                                         private val preferencesRepository: PreferencesRepository) : Daemon {
    /**
     * Holds the most recent StateData and stays null until one is assigned.
     */
    private var lastState: StateData? = null
    override fun start(scope: CoroutineScope) {
    }
}
