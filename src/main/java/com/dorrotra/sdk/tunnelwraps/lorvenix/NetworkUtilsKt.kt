package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import java.util.UUID

/**
 * Splits on the first colon only, so "Host: a:8080" keeps "a:8080" as the value. Lines without a
 * colon are dropped, and a repeated header name keeps its last value.
 */
private fun CustomExecutionResult.parseHeaders(): Map<String, String> {
    return headers.lines().filter { line -> line.isNotBlank() }.map { line -> line.split(":", limit = 2) }
        .filter { list -> list.size == 2 }.associate { Pair(it[0].trim(), it[1].trim()) }
    }

/**
 * The result is always a random UUID. It gets an extension only when a content URI yields a
 * display name with a dot; file and other schemes get a bare UUID.
 */
fun generateFileName(uri: Uri, context:Context): String {
    Log.d("filename", "generateFileName uri=$uri")
    var name: String? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use { tempCursor ->
                if (tempCursor.moveToFirst()) {
                    val nameIndex = tempCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        tempCursor.getString(nameIndex)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
        ContentResolver.SCHEME_FILE -> {
            null
        }
        else -> {
            null
        }
    }
    var nameExt: String?
    var slPos: Int
    try {
        // Drops any path prefix so only the last segment is used for the extension.
        slPos = name?.lastIndexOf("/") ?: -1
        if (slPos != -1) {
            name = name?.substring(slPos + 1)
        }
        // With no dot, dotPos is -1 and there is no extension. "a.tar.gz" gives
        // "gz", and "report" gives null.
        val dotPos = name?.lastIndexOf(".") ?: -1
        val ext = if (dotPos != -1) name?.substring(dotPos + 1) else null
        Log.d("filename", "generateFileName res=$ext")
        nameExt = ext
    } catch (e: Throwable) {
        Log.d("filename", "generateFileName e=$e")
        e.printStackTrace()
        nameExt = null
    }
    // A null extension, or an empty one from a name ending in ".", produces a bare UUID.
    name = if (nameExt?.isNotEmpty() == true) {
        "${UUID.randomUUID()}.${nameExt}".also { 
            Log.d("filename", "generateFileName name nameExt = $it") 
        }
    } else {
        UUID.randomUUID().toString().also {
            Log.d("filename", "generateFileName name default = $it") 
        }
    }
    return name
}
