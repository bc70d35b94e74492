/*
 * Gson data holder pairing a project id with an email address.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class RestoreEmail(
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("email")
    val email: String
)
