/*
 * Gson model of a login response; only the access token is required.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

internal data class LoginResponseDto(
    @SerializedName("access_token")
    val access: String,
    @SerializedName("refresh_token")
    val refresh: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("discovery_addresses")
    val addresses: List<String>?,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("entitlements")
    val entitlements: JsonElement?,
) {
    fun ads(): Boolean {
        // Returns false when entitlements or its ads entry is missing, so {"ads": true} gives true
        // and {} gives false; an entitlements value that is not an object throws instead.
        return entitlements?.asJsonObject?.getAsJsonPrimitive("ads")?.asBoolean ?: false
    }
}
