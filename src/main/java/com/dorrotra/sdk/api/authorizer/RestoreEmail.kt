package com.dorrotra.sdk.api.authorizer

import com.google.gson.annotations.SerializedName

/**
 * projectId travels as "project_id", matching LoginRequestOneOffDto rather than LoginRequestDto's
 * "project".
 */
internal data class RestoreEmail(
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("email")
    val email: String,
)
