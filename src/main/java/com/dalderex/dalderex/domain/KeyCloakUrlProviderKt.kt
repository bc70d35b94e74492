/*
 * Gunzips a byte array and returns all of it as UTF-8 text, closing the reader afterwards.
 */
@file:JvmName("KeyCloakUrlProviderKt")

package com.dalderex.dalderex.domain

import java.util.zip.GZIPInputStream

fun ungzip(content: ByteArray): String {
    return GZIPInputStream(content.inputStream())
        .bufferedReader(Charsets.UTF_8)
        .use { it.readText() }
}
