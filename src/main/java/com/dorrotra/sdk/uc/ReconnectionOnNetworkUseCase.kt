/*
 * Drives a reconnect service from network changes while a wire connection exists. Creating a wire
 * launches one collector in the given scope that starts the service with that wire when the
 * network is lost, and calls handle for any other network state. Only a manual destroy stops the
 * service and cancels the collector.
 */
package com.dorrotra.sdk.uc

import com.dorrotra.sdk.Logger
import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.external.WireBackend
import com.dorrotra.sdk.network.CurrentNetwork
import com.dorrotra.sdk.network.NetworkChangeUseCase
import com.dorrotra.sdk.network.ReconnectService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ReconnectionOnNetworkUseCase(
    private val networkChangeUseCase: NetworkChangeUseCase,
    private val reconnectService: ReconnectService,
    private val scope: CoroutineScope,
) : WireBackend.WireListener {

    private var collectJob: Job? = null

    override fun onCreated(wire: WireConnection) {
        start(wire)
    }

    override fun onDestroyed(wire: WireConnection, manual: Boolean) {
        stop(manual)
    }

    private fun start(wire: WireConnection) {
        logger.d("Start")

        // Cancelling the previous collector first keeps a single one running if onCreated fires
        // again.
        collectJob?.cancel()
        collectJob = scope.launch {
            networkChangeUseCase.listen().collect { network: CurrentNetwork ->
                logger.v("Network changed to $network")
                if (network is CurrentNetwork.NoNetwork) {
                    reconnectService.start(wire)
                } else {
                    reconnectService.handle()
                }
            }
        }
    }

    private fun stop(manual: Boolean) {
        logger.d("Stop")
        // A non-manual destroy leaves the collector running, so later network changes still reach
        // the service.
        if (manual) {
            reconnectService.stop()
            collectJob?.cancel()
            collectJob = null
        }
    }

    private companion object {
        private val logger = Logger.provide("ReconnectUseCase")
    }
}
