/*
 * Request body naming a product and project; userId is serialized under the email key.
 */
package com.dorrotra.sdk.api.billing

import com.google.gson.annotations.SerializedName

data class PurchaseContextRequestDto(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("email")
    val userId: String
)
