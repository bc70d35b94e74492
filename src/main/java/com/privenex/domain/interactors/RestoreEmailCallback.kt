/*
 * Resumes the suspended restore-email request with a Result. Success carries the remote boolean as
 * is, and remote errors become Result.failure instead of exceptions.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteCodeCallback
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RestoreEmailCallback(
    private val continuation: CancellableContinuation<Result<Boolean>>
) : IRemoteCodeCallback.Stub() {
    override fun onSuccess(result: Boolean) {
        continuation.resume(Result.success(result))
    }

    override fun onError(throwable: RemoteThrowable?) {
        // A null error gets a generic failure message.
        continuation.resume(
            Result.failure(throwable?.toThrowable() ?: Throwable("Fail to restoreEmail"))
        )
    }
}
