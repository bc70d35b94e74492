/*
 * Credentials for one location: an id plus the addresses usable for connecting.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class CredentialsDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("connection_addresses")
    val addresses: List<String>,
)
