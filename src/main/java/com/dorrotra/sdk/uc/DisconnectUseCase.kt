/*
 * Contract for stopping the VPN, reporting the outcome as a Result.
 */
package com.dorrotra.sdk.uc

interface DisconnectUseCase {
    suspend fun stop(manual: Boolean, fullStop: Boolean): Result<Unit>
}
