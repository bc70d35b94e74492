/*
 * Turns a content Uri into an OkHttp RequestBody by reading the whole stream into memory and
 * tagging it with the resolver's MIME type.
 */
package com.dalderex.dalderex.api

import android.content.Context
import android.net.Uri

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileReader @Inject constructor(
    @ApplicationContext private val ctx: Context,
) {
    suspend fun read(uri: Uri): RequestBody {
        val inputStream = ctx.contentResolver.openInputStream(uri)
        // This is null when the resolver reports no type or the type fails to parse, which gives a
        // body without a content type.
        val mimeType = ctx.contentResolver.getType(uri)?.toMediaTypeOrNull()
        // This throws if the provider returns no stream; use closes the stream after reading.
        val bytes = inputStream!!.use { it.readBytes() }
        return bytes.toRequestBody(mimeType, 0, bytes.size)
    }
}
