/*
 * Payment sources with their wire strings; fromOrdinal returns null for ordinals out of range.
 */
package com.dorrotra.sdk.api

enum class PaymentType(val type: String) {
    Google("google_play"),
    Trial("trial");

    companion object {
        fun fromOrdinal(ordinal: Int): PaymentType? {
            return values().getOrNull(ordinal)
        }
    }
}
