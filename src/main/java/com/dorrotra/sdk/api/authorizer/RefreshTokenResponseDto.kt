/*
 * Gson model of a refresh response, shaped like the login response but with no refresh token
 * field.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

internal data class RefreshTokenResponseDto(
    @SerializedName("access_token")
    val access: String,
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
        // Returns false when entitlements or its ads entry is absent, so {"ads": false} and {}
        // both give false; an entitlements value that is not a JSON object throws.
        return entitlements?.asJsonObject?.getAsJsonPrimitive("ads")?.asBoolean ?: false
    }
}
