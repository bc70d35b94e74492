/*
 * Connect reply wrapper holding only the info_wireguard object from JSON.
 */
package com.dorrotra.sdk.api.tunnel

import com.google.gson.annotations.SerializedName

data class ConnectResponseDto(
    @SerializedName("info_wireguard") val wireguard: WireguardConnectResponseDto
)
