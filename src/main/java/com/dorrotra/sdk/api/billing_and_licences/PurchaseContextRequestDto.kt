/*
 * Gson-mapped request naming a product and a project; its userId property is sent under the
 * "email" key.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.google.gson.annotations.SerializedName

data class PurchaseContextRequestDto(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("email")
    val userId: String
)
