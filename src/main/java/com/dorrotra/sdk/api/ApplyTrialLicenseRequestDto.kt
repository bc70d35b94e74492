/*
 * JSON body asking for a trial license for one product, serialized as product_id.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class ApplyTrialLicenseRequestDto(
    @SerializedName("product_id") val productId: String,
)
