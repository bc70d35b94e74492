/*
 * Purchase processing body carrying the purchase payload and its signature as JSON strings.
 */
package com.dorrotra.sdk.api.billing

import com.google.gson.annotations.SerializedName

data class ProcessPurchaseRequestDto(
    @SerializedName("purchase")
    val purchaseJsonBase64: String,
    @SerializedName("signature")
    val signature: String
)
