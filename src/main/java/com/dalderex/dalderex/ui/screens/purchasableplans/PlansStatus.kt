/*
 * Models the plan-loading phases: idle, loading, loaded, or failed with the repository's throwable
 * status.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import com.dalderex.dalderex.domain.repository.PurchaseWithStatus

sealed class PlansStatus {

    object Idle : PlansStatus()
    object Loading : PlansStatus()
    data class Error(val exc: PurchaseWithStatus.ThrowableStatus) : PlansStatus()
    object Loaded : PlansStatus()
}
