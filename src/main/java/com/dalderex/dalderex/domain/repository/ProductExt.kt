/*
 * Pairs a store product with its backend record.
 */
package com.dalderex.dalderex.domain.repository

import com.android.billingclient.api.ProductDetails
import com.privenex.domain.entities.ExtBackendProductData

data class ProductExt(
    val details: ProductDetails,
    val ext: ExtBackendProductData
) {
    /**
     * sku is the store's product id, while productId is the backend's.
     */
    val sku: String get() = details.productId
    val productId get() = ext.id
}
