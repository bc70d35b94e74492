/*
 * Contract for starting a licensed connection and for force-stopping one; connect may throw either
 * license error.
 */
package com.dorrotra.sdk.uc

import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.repo.LicensesException

interface ConnectionUseCase {
    @Throws(LicensesException.GetEntitlementsError::class, LicensesException.NoLorveNixLicenses::class)
    suspend fun connect(config: SessionConfig): Result<SessionConfig>
    suspend fun forceStopConnection()
}
