/*
 * Trial state of a user: unavailable, ready, in progress with untyped info, or expired.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

sealed class UserTrialStatus {
    object NotAvailable : UserTrialStatus()
    object ReadyToActivate : UserTrialStatus()
    data class InProgress(val info: Any) : UserTrialStatus()
    object Expired : UserTrialStatus()
}
