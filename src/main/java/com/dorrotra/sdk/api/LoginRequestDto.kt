/*
 * Gson login request body; platformType defaults to null, and authType is written under the
 * auth_method_id key.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class LoginRequestDto(
    @SerializedName("project") val project: String,
    @SerializedName("platform_type") val platformType: String? = null,
    @SerializedName("client_version") val clientVersion: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("installation_id") val installationId: String,
    @SerializedName("auth_method_id") val authType: String,
    @SerializedName("auth_info") val authInfo: String
)
