/*
 * Connect reply carrying the server's WireGuard details under info_wireguard.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class ConnectResponseDto(
    @SerializedName("info_wireguard")
    val wireguard: WireguardConnectResponseDto,
)
