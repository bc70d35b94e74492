/*
 * Runs LoggingStopAction on the IO dispatcher, so the stop work and the status update happen off
 * the caller's thread; execute suspends until both finish.
 */
package com.common

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StopLoggingInBackground(
    private val context: Context,
    private val loggingStatus: MutableState<String>
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            LoggingStopAction(context, loggingStatus).execute()
        }
    }
}
