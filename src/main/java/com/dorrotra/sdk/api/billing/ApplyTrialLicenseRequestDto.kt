/*
 * JSON request body for applying a trial license to a product.
 */
package com.dorrotra.sdk.api.billing

import com.google.gson.annotations.SerializedName

data class ApplyTrialLicenseRequestDto(
    @SerializedName("product_id") val productId: String
)
