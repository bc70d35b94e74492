/*
 * Identifiers sent with connect, disconnect and ping; only session_id is non-null.
 */
package com.dorrotra.sdk.api.tunnel

import com.google.gson.annotations.SerializedName

data class IdsRequestDto(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("installation_id") val installId: String?,
    @SerializedName("session_id") val sessionId: String,
)
