/*
 * Keeps a session alive by pinging the server on a repeating scheduled job for as long as a wire
 * connection exists. The backend calls onCreated, which starts the job with the connection's
 * credentials, session id and ping interval, and onDestroyed, which cancels it. Each run of the
 * job pings until one ping succeeds, and hands every failure to all error handlers while the job
 * is still active.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.Logger
import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.external.WireBackend
import com.dorrotra.sdk.job.JobScheduler
import com.dorrotra.sdk.job.ScheduledJob
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.isActive

class PingService(
    private val jobScheduler: JobScheduler,
    private val connectRepository: ConnectRepository,
    private val errorHandlers: List<PingErrorHandler>
) : WireBackend.WireListener {
    companion object {
        private val logger = Logger.provide("PingService")
    }

    /**
     * Holds the one job that is running; replaced on each start and cleared on stop.
     */
    private var pingJob: ScheduledJob? = null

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
        // Cancelling the old job first means a second onCreated never leaves two ping jobs
        // running.
        this.pingJob?.cancel()
        // Passes 5 seconds and pingDelay seconds, both converted to milliseconds; a pingDelay of
        // 30 becomes 30000.
        this.pingJob = this.jobScheduler.schedule(
            "ping",
            TimeUnit.SECONDS.toMillis(5L),
            TimeUnit.SECONDS.toMillis(pingDelay)
        ) {
            // A failed ping is retried right away until it succeeds or the job is no longer active
            do {
                if (!isActive) break
                logger.d("Will do ping as is active")
                val result = connectRepository.ping(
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
            } while (result.isFailure)

            logger.d("Stop ping as is not active")
        }
    }

    private fun stop() {
        logger.d("Stop")
        pingJob?.cancel()
        pingJob = null
    }
}
