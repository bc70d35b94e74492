/*
 * Represents the outcome of loading trial purchases: a product list on success, or an error case
 * carrying a throwable.
 */
package com.dalderex.dalderex.domain.repository

import com.privenex.domain.entities.ProductData

sealed class PurchaseTrialWithStatus {
    data class SuccessList(
        val purchases: List<ProductData>
    ) : PurchaseTrialWithStatus()

    sealed class ThrowableStatus(open val exc: Throwable) : PurchaseWithStatus()

    data class UnhandledError(override val exc: Throwable,) : ThrowableStatus(exc)
    data class ViewModelError(override val exc: Throwable,) : ThrowableStatus(exc)

    /**
     * The base class gets a fixed-message throwable, but the exc property returns the throwable
     * passed in.
     */
    data class GlobalBackendNoProductsError(override val exc: Throwable) : ThrowableStatus(Throwable("no available backend products"))
}
