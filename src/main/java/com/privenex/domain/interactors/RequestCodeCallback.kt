/*
 * Wraps the remote code callback so the suspended code request resumes with a Result. Remote
 * errors become Result.failure rather than exceptions.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteCodeCallback
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RequestCodeCallback(
    private val continuation: CancellableContinuation<Result<Boolean>>
) : IRemoteCodeCallback.Stub() {
    override fun onSuccess(result: Boolean) {
        continuation.resume(Result.success(true))
    }

    override fun onError(throwable: RemoteThrowable?) {
        // A null error still yields a failure, with a generic message.
        continuation.resume(
            Result.failure(throwable?.toThrowable() ?: Throwable("Fail to request code"))
        )
    }
}
