/*
 * Forwards each wire creation or destruction event, in list order, to every listener supplied at
 * construction, passing the manual flag through unchanged.
 */
package com.dorrotra.sdk.uc

import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.external.WireBackend

internal class ActiveConnectionUseCase(
    private val listeners: List<WireBackend.WireListener>
) : WireBackend.WireListener {

    override fun onCreated(wire: WireConnection) {
        listeners.forEach { it.onCreated(wire) }
    }

    override fun onDestroyed(wire: WireConnection, manual: Boolean) {
        listeners.forEach { it.onDestroyed(wire, manual) }
    }
}
