/*
 * Gson body for a token refresh; only installationId must be given, and the other two default to
 * null.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.annotations.SerializedName

internal data class RefreshTokenDto(
    @SerializedName("installation_id")
    val installationId: String,
    @SerializedName("platform_type")
    val platformType: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
)
