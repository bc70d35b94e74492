/*
 * Turns the remote reply to a support request into a Result for the suspended support call.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Implementation of IRemoteCustomRequestCallback to handle the result of a support request.
 */
internal class SupportRequestCallback(
    private val continuation: CancellableContinuation<Result<Any>>
) : IRemoteCustomRequestCallback.Stub() {

    override fun onSuccess(result: AidlCustomRequest?) {
        // Both branches resume with Result.success(true), so the reply's content is never read and
        // a null reply also counts as success.
        if(result == null) {
            continuation.resume(Result.success(true))
            return
        }
        continuation.resume(Result.success(true))
    }

    /**
     * A null error is replaced by a Throwable with this fixed message.
     */
    override fun onError(error: RemoteThrowable?) {
        continuation.resume(
            Result.failure(
                error?.toThrowable()
                    ?: Throwable("Fail to get available products")
            )
        )
    }
}
