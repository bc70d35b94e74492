package com.common

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoggingStartAction(
    private val application: LoggingServiceInterface,
    private val context: Context,
    private val loggingStatus: MutableState<String>
) {
    suspend fun execute() {
        // The service start runs on the caller's dispatcher; only the status text is built on IO.
        application.startLoggingService()
        // The status text is produced on the IO dispatcher, then shown on the screen
        loggingStatus.value = withContext(Dispatchers.IO) {
            loggingStartBlock(context)
        }
    }
}
