/*
 * Reacts to a destroyed wire by asking the connect repository to end the session recorded in the
 * wire's data, using a coroutine launched on the given scope. Creation events are ignored.
 */
package com.dorrotra.sdk.uc

import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.external.WireBackend
import com.dorrotra.sdk.repo.ConnectDataResponse
import com.dorrotra.sdk.repo.ConnectRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnOffService(
    private val connectRepository: ConnectRepository,
    private val scope: CoroutineScope
) : WireBackend.WireListener {

    override fun onDestroyed(wire: WireConnection, manual: Boolean) {
        stop(wire.data)
    }

    private fun stop(connectData: ConnectDataResponse) {
        // Launching lets the listener callback return without waiting for the suspending
        // disconnect call.
        scope.launch {
            connectRepository.disconnect(connectData.creds, connectData.sessionId)
        }
    }

    // Nothing to do when a connection is created.
    override fun onCreated(wire: WireConnection) {
    }
}
