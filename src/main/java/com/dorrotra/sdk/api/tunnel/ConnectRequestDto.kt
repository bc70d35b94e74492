/*
 * Body of the connect call, combining a location, WireGuard parameters and client identifiers.
 */
package com.dorrotra.sdk.api.tunnel

import com.google.gson.annotations.SerializedName

data class ConnectRequestDto(
    @SerializedName("location") val location: String,
    @SerializedName("info_wireguard") val infoWireguard: WireGuardConnectRequestDto,
    @SerializedName("identifiers") val ids: IdsRequestDto
)
