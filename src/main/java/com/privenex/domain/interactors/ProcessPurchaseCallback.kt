/*
 * Converts the remote purchase callback into a Result. Errors arrive as Result.failure rather than
 * as thrown exceptions, so the awaiting caller must inspect the returned value.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ProcessPurchaseCallback(
    private val continuation: CancellableContinuation<Result<Any>>
) : IRemoteCustomRequestCallback.Stub() {

    override fun onSuccess(result: AidlCustomRequest?) {
        if (result != null) {
            // The request object itself is not read; a non-null result is reported as
            // Result.success(true).
            continuation.resume(Result.success(true))
        }
    }

    override fun onError(throwable: RemoteThrowable?) {
        continuation.resume(
            Result.failure(throwable?.toThrowable() ?: Throwable("Fail to get available products"))
        )
    }
}
