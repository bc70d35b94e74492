/*
 * Gives app code access to the log files in the directory returned by LogManager, which is built
 * anew on each lookup. The suspend functions list the files, return the directory path and read a
 * file's text on the IO dispatcher. A small in-memory cache of the list and path is filled by
 * updateCache and cleared by invalidateCache; cachedLogFiles reads it without suspending and is
 * empty until updateCache first runs.
 */
package com.common

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

public object LogUtils {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    public suspend fun getLogFilesSuspend(context: Context): List<File> {
        return withContext(Dispatchers.IO) {
            // listFiles returns null when the directory is missing or unreadable, so that case
            // yields an empty list instead of failing.
            getLogDirectorySuspend(context).listFiles()?.toList() ?: emptyList()
        }
    }

    public suspend fun getLogDirSuspend(context: Context): String {
        return withContext(Dispatchers.IO) {
            getLogDirectorySuspend(context).path
        }
    }

    private suspend fun getLogDirectorySuspend(context: Context): File {
        return withContext(Dispatchers.IO) {
            LogManager(context).getLogDirectory()
        }
    }

    public suspend fun readLogFileSuspend(file: File): String {
        return withContext(Dispatchers.IO) {
            // Any read failure becomes the returned text, so callers cannot tell an error message
            // from file content.
            try {
                file.readText()
            } catch (e: Exception) {
                "Error reading file: ${e.message}"
            }
        }
    }

    private var logFiles: List<File>? = null
    private var cachedLogDirPath: String? = null
    private var lastCacheTime: Long = 0
    private const val CACHE_DURATION_MS = 5000L

    public val cachedLogFiles: List<File>
        get() = logFiles ?: emptyList()

    // Refreshes the cached file list and directory path at most once per CACHE_DURATION_MS.
    public suspend fun updateCache(context: Context) {
        val now = System.currentTimeMillis()
        // With lastCacheTime at 1000, a call at 5500 keeps the cache and one at 6001 reloads; a
        // null list always forces a load.
        if (logFiles == null || now - lastCacheTime > CACHE_DURATION_MS) {
            logFiles = getLogFilesSuspend(context)
            cachedLogDirPath = getLogDirSuspend(context)
            // The time is read before the loads, so the five-second window counts from the start
            // of the refresh.
            lastCacheTime = now
        }
    }

    public fun invalidateCache() {
        logFiles = null
        cachedLogDirPath = null
        lastCacheTime = 0
    }

    public fun readLogFile(logFile: File): String {
        val content = StringBuilder()
        try {
            BufferedReader(FileReader(logFile)).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    // Every line gets "\n" appended, so the result ends with a newline even when
                    // the file does not, and "\r\n" endings become "\n".
                    content.append(line).append("\n")
                }
            }
        } catch (e: Exception) {
            // On failure, whatever was read before the error is returned.
            Log.e("LogUtils", "Error reading log file", e)
        }
        return content.toString()
    }

    public fun shareLogFile(context: Context, logFile: File) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    logFile
                )
            )
            // Lets the receiving app read the content URI; without it the target cannot open the
            // stream.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.share_log)
            )
        )
    }
}
