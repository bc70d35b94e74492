/*
 * Returns, on every call, the same Vpn instance it was built with.
 */
package com.dorrotra.sdk

class WireSdkImpl(private val vpn: Vpn) : WireSdk {
    override fun vpn(): Vpn = vpn
}
