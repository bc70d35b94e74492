/*
 * Gives the domain a backend billing API made of three calls: list products, create a purchase
 * context for a product, and submit a Play purchase with its signature. Each call forwards
 * straight to SdkRequester and returns its result. BillingRepository uses the three in order:
 * products for the paywall, a context before launching a purchase, then processing after
 * acknowledgment.
 */
package com.dalderex.dalderex.domain.repository

import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.entities.ExtBackendPurchaseContext
import com.privenex.domain.interactors.ExtApi
import com.dalderex.dalderex.domain.SdkRequester

class BackendBillingRepository(
    private val api: ExtApi,
    private val sdkRequester: SdkRequester
) {
    suspend fun getAvailableProducts(): Result<List<ExtBackendProductData>> = sdkRequester.getProducts()

    suspend fun createPurchaseContext(productID: String): Result<ExtBackendPurchaseContext> =
        sdkRequester.createPurchaseContext(productID)

    suspend fun processAndroidPurchase(purchaseInfoBase64: String, signature: String) =
        sdkRequester.processPurchase(purchaseInfoBase64, signature)
}
