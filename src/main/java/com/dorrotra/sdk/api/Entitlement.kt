package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Gson fills wireguard from JSON; a missing key leaves it null.
 */
data class Entitlement(
    /**
     * whether or not wireguard is enabled for this user
     * eg, true
     */
    @SerializedName("wireguard")
    val wireguard: Boolean?,
)
