/*
 * Runs a VPN session as a state machine whose current VpnState is published through a state flow.
 * start moves IDLE or PRE_CONNECTING to CONNECTING, requests permission, connects through the
 * connection use case and, on success, registers itself as a listener on the wire connection
 * before reporting CONNECTED. stop returns to IDLE, unregisters from the backend's current
 * connection and calls the disconnect use case. Listener callbacks launch on the given scope to
 * change state, and a wire turning OFF runs a similar disconnect, passing false instead of true.
 */
package com.dorrotra.sdk

import android.app.Notification
import android.util.Log
import com.dorrotra.sdk.api.VpnPermissionDeniedException
import com.dorrotra.sdk.api.WrongStateException
import com.dorrotra.sdk.external.VpnStatistics
import com.dorrotra.sdk.external.WireBackend
import com.dorrotra.sdk.external.WireState
import com.dorrotra.sdk.repo.PermissionRepository
import com.dorrotra.sdk.uc.ConnectionUseCase
import com.dorrotra.sdk.uc.DisconnectUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RemoteVpnWG(
    private val connectionUseCase: ConnectionUseCase,
    internal val disconnectUseCase: DisconnectUseCase,
    private val permRepo: PermissionRepository,
    private val backend: WireBackend,
    private val scope: CoroutineScope
) : RemoteVpn, StateListener {
    private var currentState: VpnState = VpnState.IDLE

    /**
     * Seeded from currentState, so collectors first see IDLE; start and stop branch on this flow's
     * value.
     */
    private val state = MutableStateFlow(currentState)

    override fun state(): Flow<VpnState> = state

    override suspend fun prepareStarting() {
        changeState(VpnState.PRE_CONNECTING)
    }

    override suspend fun start(
        config: SessionConfig,
        notification: Notification
    ): Result<Unit> = runCatching {
        when (state.value) {
            VpnState.IDLE, VpnState.PRE_CONNECTING -> {
                changeState(VpnState.CONNECTING)
                val permissionResult = requestPermissions()
                val connectionResult = if (permissionResult.isSuccess) {
                    runCatching {
                        connectionUseCase.connect(
                            config,
                            notification
                        ).getOrThrow()
                    }
                } else {
                    // A permission failure is carried into connectionResult so that a single error
                    // path below records it.
                    Result.failure(permissionResult.exceptionOrNull()!!)
                }
                connectionResult.exceptionOrNull()?.let {
                    // Any permission or connect failure leaves the state as Error, from which
                    // stop, not start, is accepted, moving back to IDLE.
                    changeState(VpnState.Error(ex = it))
                }
                if (connectionResult.isSuccess) {
                    connectionResult.getOrThrow().also {
                        // Registered only after a successful connect, so that this object gets the
                        // wire's state and permission callbacks.
                        it.wireConnection().addStateListener(this@RemoteVpnWG)
                    }
                    changeState(VpnState.CONNECTED)
                }
                // Rethrows any failure, so the outer runCatching returns it after the Error state
                // is set.
                connectionResult.getOrThrow()
            }
            VpnState.CONNECTING -> {
                // start ignored, it is already connecting
                Log.d("State", "Start was ignored. It's already connecting")
            }
            else -> {
                Log.d("State", "WrongStateException when state.value=${this.state.value}")
                // Reached from CONNECTED, Error or the disconnecting states; runCatching turns the
                // throw into a failed Result.
                throw WrongStateException()
            }
        }
    }

    override suspend fun prepareStopping() {
        changeState(VpnState.PRE_DISCONNECTING)
    }

    internal suspend fun changeState(state: VpnState) {
        currentState = state
        kotlin.runCatching {
            this.state.emit(state)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override suspend fun stop(): Result<Unit> = runCatching {
        when(state.value) {
            VpnState.CONNECTED, VpnState.PRE_DISCONNECTING -> {
                changeState(VpnState.DISCONNECTING)
                // Both states are emitted before the backend is stopped, so collectors see IDLE
                // even if the stop below fails.
                changeState(VpnState.IDLE)
            }
            is VpnState.Error -> {
                changeState(VpnState.IDLE)
            }
            VpnState.DISCONNECTING -> {
                // stop Ignored. It is already disconnecting.
                return Result.success(Unit)
            }
            else -> {
                // Wrong state. Stop is not allowed.
                throw WrongStateException()
            }
        }

        // If the backend holds no current connection, unregistering is skipped but the stop below
        // still runs.
        backend.current().getOrNull()?.removeStateListener(this)
        disconnectUseCase.stop(true).getOrThrow()
    }

    override suspend fun requestPermissions(): Result<Unit> = runCatching {
        permRepo.request()
    }

    override fun hasPermissions() = permRepo.hasPermission()

    override suspend fun stats(): Result<VpnStatistics> {
        return backend.statistics().onSuccess {
            VpnStatistics(wireStatistics = it.wireStatistics)
        }
    }

    override fun onPermissionsRevoked(wire: WireConnection) {
        scope.launch {
            // Moves straight to Error whatever the current state is.
            changeState(VpnState.Error(ex = VpnPermissionDeniedException()))
        }
    }

    override fun onStateChange(wire: WireConnection, newState: WireState) {
        scope.launch {
            when (newState) {
                WireState.OFF -> {
                    changeState(VpnState.DISCONNECTING)
                    // Its Result is ignored here, so IDLE follows even if stopping fails.
                    disconnectUseCase.stop(false)
                    changeState(VpnState.IDLE)
                }
                else -> {}
            }
        }
    }
}
