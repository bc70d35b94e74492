/*
 * Gson login body carrying an email; its project value is sent under the key project_id, not
 * project.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.annotations.SerializedName

internal data class LoginRequestOneOffDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("project_id")
    val project: String,
    @SerializedName("auth_method_id")
    val authMethodID: String,
)
