package com.dorrotra.sdk.api

import java.net.InetAddress
import okhttp3.Dns

/**
 * OkHttp Dns; each lookup throws, so requests using it fail before connecting.
 */
internal class CustomDnsResolver : Dns {

    // Every lookup fails; the fallback below is not used.
    override fun lookup(hostname: String): List<InetAddress> {
        throw Throwable("Cannot resolve host Throwable: $hostname")
    }

    private fun tryFallbackDns(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname)
    }
}
