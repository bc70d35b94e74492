package com.dorrotra.sdk.uc

import android.app.Notification
import com.dorrotra.sdk.SessionConfig
import kotlinx.coroutines.delay

internal class ReconnectUseCase(
    private val connectionUseCase: ConnectionUseCase,
    private val disconnectUseCase: DisconnectUseCase
) {

    suspend fun reconnect(
        manual: Boolean,
        config: SessionConfig,
        notification: Notification? = null
    ) {
        // Stops the current session (not the whole service), waits two seconds, then connects
        // again with the same config.
        disconnectUseCase.stop(manual, false)
        delay(2000)
        connectionUseCase.connect(config)
    }
}
