/*
 * Gson-mapped credentials entry: an id plus its list of connection addresses.
 */
package com.dorrotra.sdk.api.discovery

import com.google.gson.annotations.SerializedName

data class CredentialsDto(
    @SerializedName("id") val id: String,
    @SerializedName("connection_addresses") val addresses: List<String>
)
