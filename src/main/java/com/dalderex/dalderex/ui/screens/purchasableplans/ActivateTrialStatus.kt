/*
 * Result of trying to activate a trial: unavailable, already activated, expired, or success
 * carrying a day and month.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

sealed class ActivateTrialStatus {
    object NotAvailable : ActivateTrialStatus()
    object AlreadyActivated : ActivateTrialStatus()
    object Expired : ActivateTrialStatus()
    data class ActivateSuccess(val day: String, val month: String) : ActivateTrialStatus()
}
