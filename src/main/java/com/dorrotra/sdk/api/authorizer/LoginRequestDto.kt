/*
 * Gson request body for a login call; each field is written under its @SerializedName key, and
 * only platformType may be omitted, defaulting to null.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.annotations.SerializedName

internal data class LoginRequestDto(
    @SerializedName("project")
    val project: String,
    @SerializedName("platform_type")
    val platformType: String? = null,
    @SerializedName("client_version")
    val clientVersion: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("installation_id")
    val installationId: String,
    @SerializedName("auth_method_id")
    val authMethodID: String,
    @SerializedName("auth_info")
    val authInfo: String,
)
