package com.dorrotra.sdk

import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService

/**
 * Wrapper to keep versions of SDK within SDK distribution
 */
object SdksVersionsKeeper {
    /**
     * Nothing is cached here; each call reads SharedVpnService.verValLorveNix.
     */
    fun lorveNixVersion(): String {
        return SharedVpnService.verValLorveNix
    }
}
