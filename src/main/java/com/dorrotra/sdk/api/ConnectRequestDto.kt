/*
 * Connect request body pairing the chosen location with the WireGuard details and the identifiers
 * for this user, installation and session.
 */
package com.dorrotra.sdk.api

import com.dorrotra.sdk.api.tunnel.WireGuardConnectRequestDto
import com.google.gson.annotations.SerializedName

data class ConnectRequestDto(
    @SerializedName("location")
    val location: String,
    @SerializedName("info_wireguard")
    val infoWireguard: WireGuardConnectRequestDto,
    @SerializedName("identifiers")
    val ids: IdsRequestDto,
)
