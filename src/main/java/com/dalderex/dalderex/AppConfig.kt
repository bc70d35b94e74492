package com.dalderex.dalderex

object AppConfig {
    const val TAHALUF = "tahaluf"
    const val VPN_HOUSE = "dalderex"
    const val BLACK_WOLF = "blackWolf"
    const val FLAVOR_NAME = "dalderex"

    /**
     * FLAVOR_NAME is fixed, so only isDaldeRex is true. Matching is a case-insensitive substring
     * test.
     */
    fun isDaldeRex() = FLAVOR_NAME.contains(VPN_HOUSE, ignoreCase = true)
    fun isTahaluf() = FLAVOR_NAME.contains(TAHALUF, ignoreCase = true)
    fun isBlackWolf() = FLAVOR_NAME.contains(BLACK_WOLF, ignoreCase = true)
}
