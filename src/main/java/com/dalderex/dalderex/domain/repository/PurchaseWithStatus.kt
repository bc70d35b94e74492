/*
 * Models purchase-flow outcomes as one closed hierarchy, so a `when` over it can cover every case.
 * Success cases wrap Google purchase lists or single acknowledged purchases, and `Processed` nests
 * other results. Every failure extends `ThrowableStatus`, which exposes an optional purchase and
 * cause.
 */
package com.dalderex.dalderex.domain.repository

import com.android.billingclient.api.Purchase

sealed class PurchaseWithStatus {
    data class SuccessListGoogle(val purchases: List<Purchase>) : PurchaseWithStatus()
    data class Processed(val purchases: List<PurchaseWithStatus>) : PurchaseWithStatus()
    data class Acknowledged(val purchase: Purchase) : PurchaseWithStatus()

    /**
     * `purchase` is null for failures that are not tied to a single purchase; `exc` is null only
     * if a subclass passes null.
     */
    sealed class ThrowableStatus(open val purchase: Purchase?, open val exc: Throwable?) : PurchaseWithStatus()

    /**
     * Aggregates individual failures; its own base fields are a null purchase and a fixed
     * "PurchaseFailed" throwable.
     */
    data class PurchaseFailed(val purchases: List<ThrowableStatus>) : ThrowableStatus(null, Throwable("PurchaseFailed"))

    data class ProcessedBackendError(override val purchase: Purchase, override val exc: Throwable) : ThrowableStatus(purchase, exc)
    data class AcknowledgedError(override val purchase: Purchase, override val exc: Throwable) : ThrowableStatus(purchase, exc)
    data class AcknowledgedGlobalError(override val purchase: Purchase, override val exc: Throwable) : ThrowableStatus(purchase, exc)

    data class GlobalGoogleError(override val exc: GoogleBillingException) : ThrowableStatus(null, exc)
    data class RestoringError(override val exc: Throwable) : ThrowableStatus(null, exc)
    data class ViewModelError(override val exc: Throwable) : ThrowableStatus(null, exc)

    object GlobalGoogleNoProductsError : ThrowableStatus(null, Throwable("no available google products"))
    object GlobalBackendNoProductsError : ThrowableStatus(null, Throwable("no available backend products"))
}
