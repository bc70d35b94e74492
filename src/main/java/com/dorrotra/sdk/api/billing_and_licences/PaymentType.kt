package com.dorrotra.sdk.api.billing_and_licences

internal enum class PaymentType(val type: String) {
    Google("google_play"),//TODO need correct value
    Trial("trial");//TODO need correct value

    companion object {
        /**
         * Out-of-range ordinals give null. The mapping follows declaration order, so reordering
         * entries changes it.
         */
        fun fromOrdinal(ordinal: Int): PaymentType? {
            return entries.getOrNull(ordinal)
        }
    }
}
