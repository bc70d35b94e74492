/*
 * Label data with an optional country that may be absent or null.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class Labels(
    @SerializedName("country")
    val country: String?,
)
