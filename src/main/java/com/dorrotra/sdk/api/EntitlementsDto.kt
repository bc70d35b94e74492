/*
 * Feature flags decoded from the lorvenix and wireguard JSON fields.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class EntitlementsDto(
    @SerializedName("lorvenix")
    val lorveNix: Boolean,
    @SerializedName("wireguard")
    val wg: Boolean,
)
