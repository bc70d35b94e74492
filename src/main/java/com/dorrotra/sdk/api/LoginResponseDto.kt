/*
 * Gson login response; only the access token is declared non-nullable, and the refresh token,
 * email, timestamps and discovery addresses may be absent.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class LoginResponseDto(
    @SerializedName("access_token") val access: String,
    @SerializedName("refresh_token") val refresh: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("discovery_addresses") val addresses: List<String>?,
    @SerializedName("expires_at") val expiresAt: String?,
)
