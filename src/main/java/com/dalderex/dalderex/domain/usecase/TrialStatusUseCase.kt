/*
 * Declares suspending calls to activate a trial and to check trial status, returning status types
 * from the purchasable-plans screen.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.ui.screens.purchasableplans.ActivateTrialStatus
import com.dalderex.dalderex.ui.screens.purchasableplans.UserTrialStatus

interface TrialStatusUseCase {
    suspend fun activateTrial(): ActivateTrialStatus

    suspend fun checkTrial(): UserTrialStatus
}
