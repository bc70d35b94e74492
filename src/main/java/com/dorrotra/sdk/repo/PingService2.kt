/*
 * Keeps a session alive by pinging the server in a coroutine loop on the IO dispatcher while a
 * wire connection exists. onCreated launches the loop in the given scope, and onDestroyed clears a
 * shared flag that the loop checks on every pass. Each start also increments a generation counter,
 * so an older loop ends once a newer one begins. Failed pings go to all error handlers while the
 * coroutine is active.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.Logger
import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.external.WireBackend
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PingService2(
    private val connectRepository: ConnectRepository,
    private val errorHandlers: List<PingErrorHandler>,
    private val scope: CoroutineScope
) : WireBackend.WireListener {
    companion object {
        private val logger = Logger.provide("PingService")
    }

    @Volatile
    private var pingStarted = false
    /**
     * Only the loop whose captured generation equals this counter keeps pinging.
     */
    private val pingGeneration = AtomicInteger()

    override fun onCreated(wire: WireConnection) {
        start(wire.data, wire, wire.data.pingInterval)
    }

    override fun onDestroyed(wire: WireConnection, manual: Boolean) {
        this.stop()
    }

    private fun start(
        connectDataResponse: ConnectDataResponse,
        wireConnection: WireConnection,
        pingDelay: Long
    ) {
        logger.d("Start")
        pingStarted = true
        val generation = pingGeneration.incrementAndGet()
        scope.launch(Dispatchers.IO) {
            // Checked only before each ping, so after stop or a newer start the loop still sleeps
            // out its current delay before ending.
            while (isActive && pingStarted && generation == pingGeneration.get()) {
                logger.d("Will do ping as is active interval = $pingDelay seconds")
                connectRepository.ping(
                    connectDataResponse.creds,
                    connectDataResponse.sessionId
                ).also {
                    logger.v("Got ping response $it")
                    it.exceptionOrNull()?.let { error ->
                        if (isActive) {
                            errorHandlers.forEach { errorHandler ->
                                errorHandler.onError(
                                    connectDataResponse,
                                    wireConnection,
                                    error
                                )
                            }
                        }
                    }
                }
                // Waits the same time whether or not the ping failed; a pingDelay of 30 waits
                // 30000 ms.
                delay(TimeUnit.SECONDS.toMillis(pingDelay))
            }

            logger.d("Stop ping as is not active [$isActive,$pingStarted]")
        }
    }

    private fun stop() {
        logger.d("Stop")
        pingStarted = false
    }
}
