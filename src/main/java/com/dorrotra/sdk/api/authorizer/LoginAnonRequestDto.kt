/*
 * Gson request body for the anonymous sign-in call, mapping authType to the auth_method_id JSON
 * field.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.annotations.SerializedName

data class LoginAnonRequestDto (
    @SerializedName("project")
    val project: String,
    @SerializedName("platform_type")
    val platformType: String? = null,
    @SerializedName("auth_method_id")
    val authType: String,
)
