/*
 * Runs LogFilesLoadBlock with logFiles on the IO dispatcher, raising the loading flag while it
 * works and turning any exception into the error message state.
 */
package com.common

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogFilesLoader(
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val context: Context,
    private val logFiles: MutableState<List<File>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        isLoading.value = true
        // Clearing the error first keeps a stale message from showing during a reload.
        errorMessage.value = null
        try {
            try {
                withContext(Dispatchers.IO) {
                    LogFilesLoadBlock(context, logFiles).invoke()
                }
                errorMessage.value = null
            } catch (e: Exception) {
                // The message may be null, which leaves the error state empty even though loading
                // failed.
                errorMessage.value = e.message
            }
        } finally {
            // Runs on success, failure or cancellation, so the loading flag is never left raised.
            isLoading.value = false
        }
    }
}
