package com.dorrotra.sdk.repo

/**
 * Two entitlement flags, one for LorveNix and one for WireGuard.
 */
data class Entitlements(
    val lorveNix: Boolean,
    val wg: Boolean,
) {
    /**
     * String keys naming the two entitlement flags.
     */
    companion object {
        const val KEY_NAME_LORVENIX = "lorvenix"
        const val KEY_NAME_WG = "wireguard"
    }
}
