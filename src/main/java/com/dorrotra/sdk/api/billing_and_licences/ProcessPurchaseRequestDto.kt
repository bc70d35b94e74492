/*
 * Request body for purchase processing; Gson writes the fields under the JSON keys purchase and
 * signature.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.google.gson.annotations.SerializedName

internal data class ProcessPurchaseRequestDto(
    @SerializedName("purchase")
    val purchaseJsonBase64: String,

    @SerializedName("signature")
    val signature: String
)
