/*
 * Launches a coroutine in the given scope that reads the file's text on the IO dispatcher, then
 * passes the file and its content to onFileSelected back on the scope's own dispatcher.
 */
package com.common

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 日志文件点击时的 onClick */
internal class LogFileClickAction(
    private val scope: CoroutineScope,
    private val onFileSelected: (File, String) -> Unit,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val content = withContext(Dispatchers.IO) {
                LogUtils.readLogFileSuspend(file)
            }
            onFileSelected(file, content)
        }
    }
}
