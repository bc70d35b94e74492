/*
 * Formats a byte array as its size plus at most 100 hex bytes, adding "..." when longer.
 */
@file:JvmName("AuthRepositoryKt")

package com.dorrotra.sdk.repo

fun ByteArray.logTag() = "[$size bytes] " +
        take(100).joinToString(" ") { "%02x".format(it) } + if (size > 100) "..." else ""
