/*
 * Gson-mapped reply holding only a purchase context id.
 */
package com.dorrotra.sdk.api.billing

import com.google.gson.annotations.SerializedName

data class PurchaseContextDto(
    @SerializedName("purchase_context_id")
    val purchaseContextId: String
)
