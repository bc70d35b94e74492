/*
 * Module-internal Gson payload carrying only a platform type under "platform_type".
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

internal data class SelectorJsonDto(
    @SerializedName("platform_type")
    val platformType: String,
)
