/*
 * Fetches Google and trial product lists concurrently on the IO dispatcher and merges them into
 * BackendProductData, with Google entries first. Because coroutineScope ties both requests
 * together, a failure in either cancels the other and propagates to the caller.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.dorrotra.sdk.BackendProductData
import com.dorrotra.sdk.api.billing.BillingApi
import com.dorrotra.sdk.api.billing.PaymentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Loads Google and trial products in parallel; only Google products are filtered by validity.
internal suspend fun InternalBillingRepository.fetchBackendProducts(
    api: BillingApi,
    authDataValidated: AuthData,
): List<BackendProductData> = coroutineScope {
    val googleProductsDeferred = async(Dispatchers.IO) {
        api.products(authDataValidated.bearer(), type = PaymentType.Google.type)
    }

    val trialProductsDeferred = async(Dispatchers.IO) {
        api.products(authDataValidated.bearer(), type = PaymentType.Trial.type)
    }

    // Both requests are already running, so awaiting Google first only fixes the result order, not
    // the wait time.
    val googleProducts = googleProductsDeferred.await()
    val trialProducts = trialProductsDeferred.await()

    Log.d("products", "==>>$googleProducts")

    googleProducts
        .filter { it.isValid() }
        .toMutableList()
        .apply {
            // Trial items are appended after the valid Google ones without any check.
            addAll(trialProducts)
        }
        .map {
            // Arguments are positional, so they must follow BackendProductData's constructor
            // order.
            BackendProductData(
                it.productId,
                it.name,
                it.licenseType,
                it.sku(),
                it.period,
                it.amount,
                it.currency,
                it.tariff()
            )
        }
}
