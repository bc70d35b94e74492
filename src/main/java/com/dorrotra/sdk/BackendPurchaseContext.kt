/*
 * Wraps a purchase context ID, which Gson maps from the purchase_context_id JSON key.
 */
package com.dorrotra.sdk

import com.google.gson.annotations.SerializedName

data class BackendPurchaseContext(
    @SerializedName("purchase_context_id")
    val purchaseContext: String

)
