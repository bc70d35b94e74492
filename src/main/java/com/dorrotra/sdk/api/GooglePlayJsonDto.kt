/*
 * Holds the value of the sku_details JSON field as a raw string.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class GooglePlayJsonDto(
    @SerializedName("sku_details")
    val sku: String,
)
