/*
 * Bridges a remote boolean callback to a suspended coroutine. Whichever method the remote side
 * calls resumes the held continuation, either with the login flag or with an error.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteBooleanCallback
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IsSignInCallback(
    private val continuation: CancellableContinuation<Boolean>
) : IRemoteBooleanCallback.Stub() {

    override fun onSuccess(result: Boolean) {
        continuation.resume(result)
    }

    override fun onError(throwable: RemoteThrowable?) {
        // When no remote error object arrives, the continuation still fails, using a generic
        // message.
        continuation.resumeWithException(
            throwable?.toThrowable() ?: Throwable("isLoggedIn error")
        )
    }
}
