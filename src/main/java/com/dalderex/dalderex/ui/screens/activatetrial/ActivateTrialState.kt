/*
 * Holds the trial activation screen's UI state: the returned trial status, a loading flag and an
 * error message.
 */
package com.dalderex.dalderex.ui.screens.activatetrial

import com.dalderex.dalderex.ui.screens.purchasableplans.ActivateTrialStatus

data class ActivateTrialState(
    val trialStatus: ActivateTrialStatus? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
