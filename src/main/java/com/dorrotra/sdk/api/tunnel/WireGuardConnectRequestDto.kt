package com.dorrotra.sdk.api.tunnel

import com.google.gson.annotations.SerializedName

/**
 * The client's WireGuard part of a connect request: its public key, Base64.
 */
data class WireGuardConnectRequestDto(
    @SerializedName("public_key") val publicKey: String,
)
