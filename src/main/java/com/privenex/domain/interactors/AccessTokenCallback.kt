/*
 * Binder callback that resumes a suspended coroutine with the remote token, or with an exception
 * when the call fails or the token is null.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteCallback
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AccessTokenCallback(private val continuation: CancellableContinuation<String>) :
    IRemoteCallback.Stub() {

    override fun onSuccess(result: String?) {
        // A null token becomes an exception because the continuation's type is a non-null String.
        result?.let { continuation.resume(it) } ?: continuation.resumeWithException(Exception("Null token"))
    }

    override fun onError(throwable: RemoteThrowable?) {
        continuation.resumeWithException(throwable?.toThrowable() ?: Exception("Unknown error"))
    }

}
