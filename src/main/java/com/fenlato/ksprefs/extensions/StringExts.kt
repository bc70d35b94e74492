package com.fenlato.ksprefs.extensions

import com.fenlato.ksprefs.KsPrefs
import com.fenlato.ksprefs.defaults.Defaults
import com.fenlato.ksprefs.engines.SymmetricKey
import java.nio.charset.Charset
import kotlin.KotlinNullPointerException

/**
 * Converts the given string to a ByteArray using the configured charset
 *
 * @receiver the string which is to be converted
 * */
fun String.bytes(): ByteArray {

    // Reading KsPrefs.config throws KotlinNullPointerException before KsPrefs is set up, so the
    // default charset is used instead of failing.
    val charset: Charset = try {
        KsPrefs.config.charset
    } catch (exc: KotlinNullPointerException) { // Defaults.CHARSET
        Defaults.CHARSET
    }

    return this.toByteArray(charset)
}

fun String?.unsafeBytes(): ByteArray? {
    // Null input gives null instead of throwing; otherwise this matches bytes().
    if (this == null) return null

    val charset: Charset = try {
        KsPrefs.config.charset
    } catch (exc: KotlinNullPointerException) { // Defaults.CHARSET
        Defaults.CHARSET
    }

    return this.toByteArray(charset)
}

fun String.toSymmetricKey(): SymmetricKey {
    return SymmetricKey(bytes())
}
