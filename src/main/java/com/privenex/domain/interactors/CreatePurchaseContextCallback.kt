/*
 * Binder callback that reports a purchase-context request as a Result, so the awaiting coroutine
 * receives a failure as a value instead of a thrown exception.
 */
package com.privenex.domain.interactors

import com.privenex.domain.entities.ExtBackendPurchaseContext
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CreatePurchaseContextCallback(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<ExtBackendPurchaseContext>>
) : IRemoteCustomRequestCallback.Stub() {

    override fun onSuccess(result: AidlCustomRequest?) {
        result?.let {
            // The requester parses the raw AidlCustomRequest into an ExtBackendPurchaseContext
            // before it is wrapped as a success.
            continuation.resume(Result.success(requester.parseResponseCreatePurchaseContext(it)))
        }
    }

    override fun onError(throwable: RemoteThrowable?) {
        // An error resumes the coroutine normally with Result.failure, using the converted remote
        // error or else a fallback Throwable.
        continuation.resume(Result.failure(throwable?.toThrowable() ?: Throwable("Fail to get available products")))
    }
}
