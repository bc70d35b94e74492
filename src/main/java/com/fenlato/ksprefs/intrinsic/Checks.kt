package com.fenlato.ksprefs.intrinsic

import com.fenlato.ksprefs.KsPrefs

internal object Checks {

    /**
     * Validates that the given key is not blank and matches the configured key regex, if any
     * */
    fun key(key: String): Boolean {
        // Blank keys are always rejected; with no configured regex, any other key passes.
        if (key.isBlank()) return false

        val regex = KsPrefs.config.keyRegex
        if (regex != null) {
            if (regex.matches(key).not()) {
                return false
            }
        }

        return true
    }
}
