package com.dalderex.dalderex.ui.screens.dashboard

import java.util.Locale
import javax.inject.Inject

class TrafficConverter @Inject constructor() {

    /**
     * Byte counts in 1024 steps: below 1 KB as whole bytes ("512 B"), above with one decimal
     * ("1.5 MB").
     */
    fun humanReadableByteCountOld(bytes: Long): String {
        if (bytes < UNIT) return "$bytes B"
        var value = bytes.toDouble()
        var prefix = -1
        while (value >= UNIT && prefix < PREFIXES.lastIndex) {
            value /= UNIT
            prefix++
        }
        return String.format(Locale.US, "%.1f %cB", value, PREFIXES[prefix])
    }

    companion object {
        private const val UNIT = 1024
        private const val PREFIXES = "KMGTPE"
    }
}
