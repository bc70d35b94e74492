/*
 * Carries the purchase context id that Gson reads from the purchase_context_id JSON field.
 */
package com.privenex.domain.dto

import com.google.gson.annotations.SerializedName

data class BackendPurchaseContext(
    @SerializedName("purchase_context_id")
    val purchaseContext: String)
