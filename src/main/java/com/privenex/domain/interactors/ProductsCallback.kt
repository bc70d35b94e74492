/*
 * Binder callback for the products request that resumes the awaiting coroutine with a Result
 * holding either the parsed product data or the error.
 */
package com.privenex.domain.interactors

import com.privenex.domain.entities.ExtBackendProductData
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ProductsCallback(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<List<ExtBackendProductData>>>
) : IRemoteCustomRequestCallback.Stub() {

    override fun onSuccess(result: AidlCustomRequest?) {
        result?.let {
            // The requester turns the raw AidlCustomRequest into the ExtBackendProductData list.
            continuation.resume(Result.success(requester.parseResponseExtBackendProductData(it)))
        }
    }

    override fun onError(throwable: RemoteThrowable?) {
        // The failure is delivered as a value, using the converted remote error or a fallback
        // Throwable.
        continuation.resume(Result.failure(throwable?.toThrowable() ?: Throwable("Fail to get available products")))
    }
}
