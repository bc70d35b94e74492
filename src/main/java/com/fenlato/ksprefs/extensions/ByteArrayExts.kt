package com.fenlato.ksprefs.extensions

import com.fenlato.ksprefs.KsPrefs
import com.fenlato.ksprefs.defaults.Defaults
import java.nio.charset.Charset

/**
 * Converts the bytes to a string with the configured charset, the reverse of String.bytes().
 */
fun ByteArray.string(): String {
    val charset: Charset = try {
        KsPrefs.config.charset
    } catch (exc: KotlinNullPointerException) {
        Defaults.CHARSET
    }
    return String(this, charset)
}
