/*
 * Runs logcat as a child process that writes info-level and higher messages to a dated text file
 * in the app's log directory, and deletes old files from that directory on a daily loop.
 * startLogging checks storage permission, stops any current run, starts logcat, sets the shared
 * flag and starts the cleanup job. stopLogging clears the flag, cancels that job and destroys the
 * process. The flag, process and job live in the companion object, so every instance reads and
 * changes the same ones.
 */
package com.common

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogManager(private val context: Context,
                 private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()))
{

    private val tag = "LogManager"
    private val retentionDays = 3
    // One logging a process: the LogManager that the logs screen makes to stop it ends what the application's started.
    private companion object {
        val isLogging = AtomicBoolean(false)
        var logcatProcess: Process? = null
        var cleanupJob: Job? = null
    }

    /**
     * Returns false if permission is missing or if starting the process throws IOException, and
     * true once logcat is running.
     */
    suspend fun startLogging(): Boolean = withContext(Dispatchers.IO) {
        if (!PermissionManager.hasAllStoragePermissions(context)) {
            Log.w(tag, "Permissions not granted, cannot start logging")
            return@withContext false
        }

        // Stopping first means a second start replaces the earlier process and job instead of
        // leaving two running.
        stopLogging()

        try {
            val logDir = getLogDirectory()
            // The day-month-year pattern gives one file name per day, so a restart on the same day
            // reuses that name.
            val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
            val logFile = File(logDir, "${context.getString(R.string.log_file_prefix)}$date.txt")

            val command = arrayOf(
                "logcat",
                "-f", logFile.absolutePath,
                "-v", "time",
                "-r", "1024", // rotate file when it gets that big
                "-n", "10",   // maximum 10 files
                "*:I" // only info and above
            )

            logcatProcess = Runtime.getRuntime().exec(command)
            isLogging.set(true)
            startCleanupSchedule()

            Log.i(tag, "Logging started successfully")
            true
        } catch (e: IOException) {
            Log.e(tag, "Failed to start logging", e)
            false
        }
    }

    fun stopLogging() {
        // Clearing the flag also ends the cleanup loop, whose condition reads it after each pass.
        isLogging.set(false)
        cleanupJob?.cancel()
        logcatProcess?.destroy()
        logcatProcess = null
        Log.i(tag, "Logging stopped")
    }

    suspend fun getLogDirectory(): File = withContext(Dispatchers.IO) {
        val dirName = context.getString(R.string.log_directory_name)
        val logDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ - use app-specific directory
            File(context.getExternalFilesDir(null), dirName)
        } else {
            // Android 9 and below - build the app's external data path by hand
            val baseDir = Environment.getExternalStorageDirectory()
            File(baseDir, "Android/data/${context.packageName}/$dirName")
        }

        // Creates the directory when it is absent, so logcat and cleanup find it.
        if (!logDir.exists()) {
            logDir.mkdirs()
        }

        logDir
    }

    private fun startCleanupSchedule() {
        cleanupJob?.cancel()
        cleanupJob = coroutineScope.launch {
            // The first cleanup runs only after a full day's delay, not at start.
            while (isLogging.get()) {
                delay(86400000L) // Check daily
                cleanOldLogs()
            }
        }
    }

    suspend fun cleanOldLogs() {
        withContext(Dispatchers.IO) {
            try {
                val logDir = getLogDirectory()
                if (!logDir.exists()) return@withContext

                val files = logDir.listFiles() ?: return@withContext
                // The cutoff is retentionDays times 86,400,000 ms, so 3 days is 259,200,000 ms
                // before now.
                val cutoffTime = System.currentTimeMillis() - (retentionDays * 24 * 60 * 60 * 1000L)

                // Every file in the directory is checked by its last-modified time, whatever its
                // name.
                files.forEach { file ->
                    if (file.lastModified() < cutoffTime) {
                        val deleted = file.delete()
                        Log.i(tag, "Deleted old log file: ${file.name} - ${if (deleted) "success" else "failed"}")
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and not rethrown, so the daily loop keeps running.
                Log.e(tag, "Error cleaning old logs", e)
            }
        }
    }
}
