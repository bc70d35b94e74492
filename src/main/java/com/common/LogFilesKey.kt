/*
 * Maps a lazy-list index to the caller's key for the file there.
 */
package com.common

import java.io.File

internal class LogFilesKey(
    private val key: (File) -> Any?,
    private val items: List<File>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
