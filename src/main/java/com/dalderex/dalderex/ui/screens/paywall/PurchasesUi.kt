/*
 * Paywall screen states: loading, an error carrying a throwable status, or the products to show.
 */
package com.dalderex.dalderex.ui.screens.paywall

import com.privenex.domain.entities.ProductData
import com.dalderex.dalderex.domain.repository.PurchaseTrialWithStatus

sealed interface PurchasesUi {

    object Loading : PurchasesUi

    data class Error(val status: PurchaseTrialWithStatus.ThrowableStatus) : PurchasesUi

    data class Purchases(val items: List<ProductData>) : PurchasesUi
}
