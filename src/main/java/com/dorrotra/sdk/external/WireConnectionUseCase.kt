/*
 * Brings a tunnel up through the backend and suspends until it is confirmed connected or has
 * failed. The connection gets a listener, then the backend is asked on the scope to set the tunnel
 * UP. OFF or a permission revocation resumes the caller with an exception, while ON starts polling
 * for a handshake before resuming with success. Cancelling the caller takes the tunnel DOWN.
 */
package com.dorrotra.sdk.external

import com.dorrotra.sdk.StateListener
import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.api.ConnectionFailedException
import com.dorrotra.sdk.api.VpnPermissionDeniedException
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/*
 * Handles the connection process.
 */
class WireConnectionUseCase(
    private val backend: Backend,
    private val scope: CoroutineScope
) {

    suspend fun connect(con: WireConnection): Result<WireConnection> =
        suspendCancellableCoroutine { continuation ->

            continuation.invokeOnCancellation {
                // No config is passed because the tunnel is only being taken down.
                backend.setState(con.tunnel, Tunnel.State.DOWN, null)
            }

            // Registered before the UP request below so that no state change caused by it is
            // missed.
            con.addStateListener(object : StateListener {
                override fun onStateChange(wire: WireConnection, newState: WireState) {

                    if (newState == WireState.OFF) {
                        con.removeStateListener(this)
                        continuation.resumeWithException(ConnectionFailedException())
                        return
                    }

                    // Other states leave the continuation pending.
                    if (newState != WireState.ON) {
                        return
                    }

                    // Captured because, inside the launch block, this no longer refers to the
                    // listener.
                    val listener = this
                    scope.launch {
                        // Poll once per second until a handshake has taken place
                        val i = (0..10).find {
                            // Checks at most 11 times (indices 0 through 10), waiting a second
                            // after each read.
                            val statistics = backend.getStatistics(con.tunnel)
                            delay(1000)
                            statistics.lastHandshake > 0
                        }

                        if (i == null) {
                            // The listener stays registered, so the caller resumes only through a
                            // later callback.
                            backend.setState(con.tunnel, Tunnel.State.DOWN, null)
                        } else {
                            con.removeStateListener(listener)
                            continuation.resume(Result.success(con))
                        }
                    }
                }

                override fun onPermissionsRevoked(wire: WireConnection) {
                    con.removeStateListener(this)
                    continuation.resumeWithException(VpnPermissionDeniedException())
                }

            })

            scope.launch {
                backend.setState(con.tunnel, Tunnel.State.UP, con.config)
            }
        }
}
