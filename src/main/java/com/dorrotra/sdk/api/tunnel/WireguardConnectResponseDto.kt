/*
 * Gson fills these properties from the JSON keys named in each SerializedName, so the Kotlin names
 * can differ from the wire names, as server_ipv4 becoming server.
 */
package com.dorrotra.sdk.api.tunnel

import com.google.gson.annotations.SerializedName

data class WireguardConnectResponseDto(
    @SerializedName("server_public_key")
    val publicKey: String,
    @SerializedName("server_ipv4")
    val server: String,
    @SerializedName("server_port")
    val port: Int,
    @SerializedName("dns")
    val dns: List<String>,
    @SerializedName("ping_interval")
    val interval: Long,
    @SerializedName("tunnel_ipv4")
    val tunnelAddress: String,
    @SerializedName("keepalive")
    val keepalive: Int,
)
