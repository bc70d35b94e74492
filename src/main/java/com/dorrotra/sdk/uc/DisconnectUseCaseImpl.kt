/*
 * Turns the backend off with the given manual flag and rewraps the outcome as a Result of Unit.
 */
package com.dorrotra.sdk.uc

import com.dorrotra.sdk.external.WireBackend

internal class DisconnectUseCaseImpl(
    private val backend: WireBackend,
) : DisconnectUseCase {

    override suspend fun stop(manual: Boolean, fullStop: Boolean): Result<Unit> {
        val result = backend.off(manual)
        return if (result.isSuccess) {
            Result.success(Unit)
        } else {
            // The failure carries the backend's original exception.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
