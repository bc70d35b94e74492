/*
 * Converts strings to and from Base64, using UTF-8 text on both sides.
 */
package com.dalderex.dalderex

import android.util.Base64

import java.nio.charset.StandardCharsets

fun String.toBase64(): String {
    // Base64.DEFAULT wraps long output and ends it with a line break.
    val encodedByteArray = Base64.encode(this.toByteArray(), Base64.DEFAULT)
    return encodedByteArray.toString(StandardCharsets.UTF_8)
}

fun String.fromBase64(): String {
    val decodedByteArray = Base64.decode(this, Base64.DEFAULT)
    return decodedByteArray.toString(StandardCharsets.UTF_8)
}
