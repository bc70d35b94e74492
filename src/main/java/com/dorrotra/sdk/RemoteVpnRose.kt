/*
 * Drives a VPN session through a small state machine: start needs IDLE, then asks for permissions
 * and connects, and stop disconnects from CONNECTED or Error. Every transition goes through
 * changeState. It updates both the plain field that currentState() returns and the flow exposed by
 * state(), so the two hold the same value.
 */
package com.dorrotra.sdk

import android.util.Log
import com.dorrotra.sdk.api.WrongStateException
import com.dorrotra.sdk.repo.PermissionRepository
import com.dorrotra.sdk.uc.ConnectionUseCase
import com.dorrotra.sdk.uc.DisconnectUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class RemoteVpnRose(
    private val connectionUseCase: ConnectionUseCase,
    private val disconnectUseCase: DisconnectUseCase,
    private val permRepo: PermissionRepository,
    val scope: CoroutineScope) : RemoteVpn {

    private var currentState: VpnState = VpnState.IDLE

    private val state = MutableStateFlow<VpnState>(VpnState.IDLE)
    override fun state(): Flow<VpnState> = state

    override suspend fun currentState() = Result.success(currentState)

    override suspend fun start(config: SessionConfig): Result<SessionConfig> {
        Log.d("instance", "start [${System.currentTimeMillis()}] remote state=${state.value}")
        Log.d("remote", "start [${System.currentTimeMillis()}] remote state=${state.value}")
        // Only an IDLE session may start. A second start while CONNECTED or in Error fails and
        // leaves the state unchanged.
        if (state.value != VpnState.IDLE) {
            Log.d("State", "WrongStateException when state.value=${state.value}")
            return Result.failure(WrongStateException())
        }
        // A permission failure throws before connect is tried. Either failure moves state to
        // Error, while success moves state to CONNECTED.
        val result = runCatching {
            requestPermissions().getOrThrow()
            connectionUseCase.connect(config).getOrThrow()
        }

        result.exceptionOrNull()?.let {
            changeState(VpnState.Error(ex = it))
        }
        if (result.isSuccess) changeState(VpnState.CONNECTED)
        return result
    }

    /**
     * The field is set before emitting, so currentState() shows the new value even if emit throws.
     * Emit failures are printed and swallowed.
     */
    private suspend fun changeState(state: VpnState) {
        currentState = state
        try {
            this.state.emit(state)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override suspend fun stop(fullStop: Boolean): Result<Unit> {
        return kotlin.runCatching {
            when (state.value) {
                is VpnState.Error, VpnState.CONNECTED -> {
                    // A disconnect failure rethrows here and skips the move to IDLE, so the state
                    // stays CONNECTED or Error and the failure is returned.
                    disconnectUseCase.stop(true, fullStop).getOrThrow()
                    changeState(VpnState.IDLE)
                }

                // Stopping when already IDLE succeeds and emits IDLE again.
                VpnState.IDLE -> {
                    changeState(VpnState.IDLE)
                }

                else -> throw WrongStateException()
            }
        }
    }

    override suspend fun forceStopConnecting() { connectionUseCase.forceStopConnection() }

    override suspend fun requestPermissions(): Result<Unit> {
        return runCatching {
            permRepo.request()
        }
    }

    override fun hasPermissions(): Boolean = permRepo.hasPermission()
}
