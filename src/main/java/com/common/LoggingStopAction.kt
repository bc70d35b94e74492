/*
 * Stops logging through LogManager, then sets the shared status text to the stopped message from
 * string resources.
 */
package com.common

import android.content.Context
import androidx.compose.runtime.MutableState

internal class LoggingStopAction(
    private val context: Context,
    private val loggingStatus: MutableState<String>,
) {
    fun execute() {
        LogManager(context).stopLogging()
        loggingStatus.value = context.getString(R.string.status_logging_stopped)
    }
}
