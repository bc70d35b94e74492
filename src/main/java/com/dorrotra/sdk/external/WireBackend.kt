/*
 * Keeps at most one WireGuard tunnel on top of a Backend and reports its lifecycle to registered
 * listeners. connect builds the connection, hands it to the use case and, on success, stores it
 * with a start time; off brings it down and clears it. statistics, state and current read that
 * stored tunnel and fail with ConnectionNotAvailableException when none is held. Backend log lines
 * are passed on to every log listener. Each connect or off first cancels the scope of any earlier
 * connect.
 */
package com.dorrotra.sdk.external

import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.api.ConnectionNotAvailableException
import com.dorrotra.sdk.repo.ConnectDataResponse
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.BackendLogListener
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class WireBackend(
    private val backend: Backend,
    private val wireConnectionUseCase: WireConnectionUseCase,
) {
    /**
     * Set only by a successful connect and cleared by a successful off; while null, every query
     * returns a failure.
     */
    private var tunnel: WireInfo? = null
    /**
     * Scope of the latest connect; the next connect or off cancels it.
     */
    private var connectScope: CoroutineScope? = null
    private val wireListeners: MutableList<WireListener> = mutableListOf()
    private val logListeners: MutableList<BackendLogListener> = mutableListOf()

    init {
        // Registered once at construction; the list is read on each message, so listeners added
        // later still receive logs.
        backend.addLogListener { tag, message ->
            logListeners.forEach { it.onBackendLog(tag, message) }
        }
    }

    fun addListener(l: WireListener) {
        wireListeners.add(l)
    }

    fun addLogListener(l: BackendLogListener) {
        logListeners.add(l)
    }

    /**
     * Connect to Wire endpoint with given parameters
     *
     * @param connect data to be used for wg connection from Wire API
     * @param config configuration for wg tunnel
     * @return wire connection
     */
    suspend fun connect(
        connect: ConnectDataResponse,
        config: Config,
    ): Result<WireConnection> {
        // The new scope is made before cancelConnection runs, which still sees the old scope, so
        // only an earlier in-flight connect is cancelled.
        val connectScope = MainScope() + CoroutineName("Connect")
        cancelConnection()
        this.connectScope = connectScope
        // The block's job becomes a child of connectScope, so a later connect or off cancels this
        // call while it is still running.
        return withContext(connectScope.coroutineContext) {
            val connection =
                WireConnection(
                    tunnelName = "ExampleNet",
                    data = connect,
                    config = config,
                )
            // On failure the Result is returned unchanged, and both tunnel and the listeners are
            // left untouched.
            wireConnectionUseCase.connect(connection).onSuccess {
                // This start time is reported later as connectionStartTs by statistics.
                tunnel = WireInfo(it, System.currentTimeMillis())
                // The tunnel is stored before listeners run, so a call to current() from onCreated
                // returns this connection.
                wireListeners.forEach { listener -> listener.onCreated(it) }
            }
        }
    }

    /**
     * The manual flag is only passed through to onDestroyed.
     */
    internal suspend fun off(manual: Boolean): Result<Tunnel.State> =
        withContext(Dispatchers.IO) {
            cancelConnection()
            // If setState throws, the failure is returned, tunnel is kept and no listener is told.
            runCatching {
                tunnel?.let { wireInfo ->
                    backend
                        .setState(
                            wireInfo.connection.tunnel,
                            Tunnel.State.DOWN,
                            wireInfo.connection.config,
                        ).also {
                            tunnel = null
                            wireListeners.forEach { listener ->
                                listener.onDestroyed(
                                    wireInfo.connection,
                                    manual,
                                )
                            }
                        }
                } ?: throw ConnectionNotAvailableException()
            }
        }

    private fun cancelConnection() {
        connectScope?.cancel("Connection canceled")
    }

    internal suspend fun statistics(): Result<VpnStatistics> =
        withContext(Dispatchers.IO) {
            runCatching {
                // startTs comes from the time connect succeeded.
                val info = tunnel ?: throw ConnectionNotAvailableException()
                val statistics = backend.getStatistics(info.connection.tunnel)
                val wireStatistics =
                    WireStatistics(
                        connectionStartTs = info.startTs,
                        remoteIp = info.connection.data.serverAdr,
                        location = info.connection.data.config.location,
                        rx = statistics.totalRx(),
                        tx = statistics.totalTx(),
                    )
                VpnStatistics(
                    wireStatistics = wireStatistics,
                )
            }
        }

    suspend fun state(): Result<WireState> =
        withContext(Dispatchers.IO) {
            runCatching {
                val info = tunnel ?: throw ConnectionNotAvailableException()
                val state = backend.getState(info.connection.tunnel)
                // Any state other than UP, including TOGGLE, is reported as OFF.
                if (state == Tunnel.State.UP) WireState.ON else WireState.OFF
            }
        }

    suspend fun current(): Result<WireConnection> =
        withContext(Dispatchers.IO) {
            runCatching {
                tunnel?.let { info -> info.connection } ?: throw ConnectionNotAvailableException()
            }
        }

    /**
     * Callbacks run in the caller's context: onCreated on the connect scope, onDestroyed on
     * Dispatchers.IO.
     */
    interface WireListener {
        fun onDestroyed(
            wire: WireConnection,
            manual: Boolean,
        )

        fun onCreated(wire: WireConnection)
    }
}
