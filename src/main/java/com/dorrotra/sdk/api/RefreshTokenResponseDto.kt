package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Response coming from the server with refresh token information.
 */
data class RefreshTokenResponseDto(
    @SerializedName("access_token")
    val access: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("discovery_addresses")
    val addresses: List<String>?,

    @SerializedName("expires_at")
    val expiresAt: String?
)
