/*
 * Gson-mapped location with an id, a name and optional labels.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class LocationDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("labels") val labels: Labels?
)
