/*
 * Renders one lazy-list row by looking up the file at the index and showing it as a LogFileItem
 * that reads and reports the file when clicked.
 */
package com.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class LogFilesItem(
    private val items: List<File>,
    private val coroutineScope: CoroutineScope,
    private val onFileSelected: (File, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val file = items[index]
        // Keyed on all three inputs, so the handler is rebuilt only when the scope, file or
        // callback changes.
        val onClick = remember(coroutineScope, file, onFileSelected) {
            LogFileClickAction(coroutineScope, onFileSelected, file)
        }
        LogFileItem(file = file, onClick = onClick)
    }
}
