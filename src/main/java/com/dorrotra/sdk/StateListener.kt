/*
 * Callbacks for a wire connection's state changes and for revoked permissions.
 */
package com.dorrotra.sdk

import com.dorrotra.sdk.external.WireState

interface StateListener {

    fun onStateChange(wire: WireConnection, newState: WireState)

    fun onPermissionsRevoked(wire: WireConnection)

}
