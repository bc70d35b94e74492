/*
 * Saves the active session config and a scheduled flag so that a later handle() call can reconnect
 * with that config. start() stores both values as JSON and a boolean. stop() clears only the flag.
 * handle() reads both back and passes the decoded config to the reconnect use case.
 */
package com.dorrotra.sdk.network

import com.google.gson.Gson
import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.uc.ReconnectUseCase

internal class ReconnectService(
    private val gson: Gson,
    private val reconnectUseCase: ReconnectUseCase,
    private val storageRepository: StorageRepository,
) {
    companion object {
        private const val PREF_LAST_WIRE = "pref:reconnect:last"
        private const val PREF_SCHEDULED = "pref:scheduled"
    }

    fun start(wire: WireConnection) {
        storageRepository.setPref(PREF_LAST_WIRE, gson.toJson(wire.config))
        storageRepository.setPref(PREF_SCHEDULED, true)
    }
    fun stop() {
        storageRepository.setPref(PREF_SCHEDULED, false)
    }

    // Reconnects with the last stored session config if a reconnect is scheduled.
    suspend fun handle() {
        // A missing flag counts as not scheduled, so handle() does nothing until start() has run.
        val willReschedule: Boolean = if (storageRepository.prefs.exists(PREF_SCHEDULED)) storageRepository.prefs.dispatcher.pull(
            PREF_SCHEDULED, Boolean::class
        ) else false
        if (!willReschedule) return

        val lastWireJson = if (storageRepository.prefs.exists(PREF_LAST_WIRE)) storageRepository.prefs.dispatcher.pull(
            PREF_LAST_WIRE, String::class
        ) else ""

        val lastWire = gson.fromJson(lastWireJson, SessionConfig::class.java)

        // A missing stored config or a stored "null" decodes to null, and stop() then clears the
        // flag so later calls skip reconnecting.
        if (lastWire == null) {
            stop()
            return
        }
        reconnectUseCase.reconnect(false, lastWire)
    }
}
