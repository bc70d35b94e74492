package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Response object from HTTP request for Wireguard tunnel from server
 */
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
    val keepalive: Int
)
