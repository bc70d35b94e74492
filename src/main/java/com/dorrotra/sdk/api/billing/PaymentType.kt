/*
 * Payment kinds with their wire strings; fromOrdinal returns null for positions out of range.
 */
package com.dorrotra.sdk.api.billing

enum class PaymentType(val type: String) {
    Google("google_play"),
    Trial("trial");

    companion object {
        fun fromOrdinal(ordinal: Int): PaymentType? {
            return values().getOrNull(ordinal)
        }
    }

}
