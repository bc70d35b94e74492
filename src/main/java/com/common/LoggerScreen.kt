/*
 * Shows the logging controls and the list of log files, with all state held in remembered Compose
 * states local to the screen. On first composition it fills in the status, the log directory and
 * the file list, in that order. The start, stop and view-logs buttons launch their work in the
 * screen's coroutine scope, which is cancelled when the screen leaves composition. Picking a file
 * stores the file and its text in opened, and that state drives the dialog.
 */
package com.common

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.launch

/**
 * The logs screen: the logging status and directory, start and stop, and the log files, each opened
 * in a dialog from which it can be shared.
 */
@Composable
fun LoggerScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the permissions-checking text until the first effect replaces it with the real status.
    val loggingStatus = remember { mutableStateOf(context.getString(R.string.status_checking_permissions)) }
    val logDir = remember { mutableStateOf("") }
    val logFiles = remember { mutableStateOf<List<File>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val opened = remember { mutableStateOf<Pair<File, String>?>(null) }
    // Remembered so that one loader, bound to isLoading, errorMessage and logFiles, serves both
    // the first load and the view-logs button.
    val loadFiles = remember { LogFilesLoader(isLoading, errorMessage, context, logFiles) }
    // Remembered so every row gets the same callback instance across recompositions. Setting
    // opened is what makes the dialog appear.
    val onFileSelected = remember { { file: File, content: String -> opened.value = file to content } }

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loggingStatus.value = LoggerStatusText(context).invoke()
        logDir.value = LogDirLoader(context).invoke()
        loadFiles()
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        // Read once per composition, so every row built in this pass indexes the same list.
        val files = logFiles.value
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Text(stringResource(R.string.logger_section_name), style = MaterialTheme.typography.h6)
            }
            item { Text(loggingStatus.value) }
            item { Text(logDir.value, style = MaterialTheme.typography.caption) }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = {
                        scope.launch {
                            // Without the storage permissions the activity asks for them and starts the
                            // logging itself once they are granted.
                            if (PermissionManager.hasAllStoragePermissions(context)) {
                                // The application object must implement LoggingServiceInterface,
                                // or this cast throws ClassCastException.
                                LoggingStartAction(context.applicationContext as LoggingServiceInterface, context, loggingStatus).execute()
                            } else {
                                // The context must be an activity that implements
                                // ActivityPermissionLoggerLauncherInterface, or the cast throws.
                                // The status then shows that it is waiting for the permission
                                // result.
                                PermissionManager.requestPermissions(context as ActivityPermissionLoggerLauncherInterface)
                                loggingStatus.value = context.getString(R.string.status_waiting_permissions)
                            }
                        }
                    }) { Text(stringResource(R.string.start_logging)) }
                    Button(onClick = {
                        scope.launch { StopLoggingInBackground(context, loggingStatus).execute() }
                    }) { Text(stringResource(R.string.stop_logging)) }
                }
            }
            // Reloads the list on demand, for example after logging has written new files.
            item { Button(onClick = { scope.launch { loadFiles() } }) { Text(stringResource(R.string.view_logs)) } }
            item { Text(stringResource(R.string.log_files), style = MaterialTheme.typography.subtitle1) }
            when {
                isLoading.value -> item { CircularProgressIndicator() }
                errorMessage.value != null -> item { Text(errorMessage.value.orEmpty()) }
                files.isEmpty() -> item { Text(stringResource(R.string.no_log_files)) }
                else -> items(files.size, contentType = LogFilesContentType(LogFilesDefaultKey, files)) { index ->
                    LogFilesItem(files, scope, onFileSelected)(this, index)
                }
            }
        }
    }

    // Composed after the list, so it draws over it. Dismissing or tapping Close clears opened,
    // while Share leaves the dialog open.
    opened.value?.let { (file, content) ->
        AlertDialog(
            onDismissRequest = { opened.value = null },
            title = { Text(file.name) },
            text = {
                Text(content, modifier = Modifier.heightIn(max = 400.dp).verticalScroll(rememberScrollState()))
            },
            confirmButton = {
                TextButton(onClick = { LogUtils.shareLogFile(context, file) }) { Text(stringResource(R.string.share_log)) }
            },
            dismissButton = {
                TextButton(onClick = { opened.value = null }) { Text(stringResource(R.string.close)) }
            },
        )
    }
}

/**
 * One log file: its name and size; a tap opens it.
 */
@Composable
internal fun LogFileItem(file: File, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(file.name)
        // Rounds up to whole kilobytes: 0 bytes shows 0 KB, 1 byte shows 1 KB, 1024 bytes show 1
        // KB and 1025 bytes show 2 KB.
        Text("${(file.length() + 1023) / 1024} KB", style = MaterialTheme.typography.caption)
    }
}

/**
 * The status once the logging service has been asked to start.
 */
internal fun loggingStartBlock(context: Context): String = context.getString(R.string.logging_started)
