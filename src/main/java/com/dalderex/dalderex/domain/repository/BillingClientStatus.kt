/*
 * States returned by a billing connection attempt. Ready carries the connected client, and Error
 * carries the failure.
 */
package com.dalderex.dalderex.domain.repository

import com.android.billingclient.api.BillingClient

sealed class BillingClientStatus {

    data class Ready(val billingClient: BillingClient) : BillingClientStatus()

    data object Connecting : BillingClientStatus()

    data object Idle : BillingClientStatus()

    data class Error(val exc: Throwable) : BillingClientStatus()
}
