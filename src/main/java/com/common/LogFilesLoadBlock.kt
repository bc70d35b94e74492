/*
 * A suspend callable that writes into a Compose state owned by its caller. Each invoke replaces
 * the whole list, so a screen reading that state recomposes with the new files.
 */
package com.common

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File

internal class LogFilesLoadBlock(
    private val context: Context,
    private val logFiles: MutableState<List<File>>
) : suspend () -> Unit {
    /**
     * Lists the log directory, newest file first.
     */
    override suspend fun invoke() {
        logFiles.value = LogUtils.getLogFilesSuspend(context).sortedByDescending { it.lastModified() }
    }
}
