/*
 * Identifier body for connect, disconnect and ping. The user and installation ids may be null, but
 * a session id is always required.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class IdsRequestDto(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("installation_id")
    val installId: String?,
    @SerializedName("session_id")
    val sessionId: String,
)
