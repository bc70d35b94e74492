/*
 * Either no statistics, or protocol, location, start timestamp, remote IP, rx and tx for a
 * connection.
 */
package com.privenex.domain.entities

sealed class ExtVpnStats {
    object NONE : ExtVpnStats()
    data class AVAIL(
        val protocol: String,
        val location: ExtVirtualLocation,
        val connectionStartTs: Long,
        val remoteIp: String,
        val rx: Long,
        val tx: Long
    ) : ExtVpnStats()
}
