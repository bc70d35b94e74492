/*
 * Gson-mapped reply carrying a single purchase context identifier.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.google.gson.annotations.SerializedName

data class PurchaseContextDto(
    @SerializedName("purchase_context_id")
    val purchaseContextId: String
)
