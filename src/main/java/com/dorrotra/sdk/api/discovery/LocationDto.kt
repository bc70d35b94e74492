/*
 * One location from the locations call, with a nullable labels object.
 */
package com.dorrotra.sdk.api.discovery

import com.google.gson.annotations.SerializedName

data class LocationDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("labels") val labels: Labels?
)
