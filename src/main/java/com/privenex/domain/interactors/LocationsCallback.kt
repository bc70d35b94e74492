/*
 * Turns the remote string callback into the outcome of a suspended locations request, so the
 * awaiting coroutine gets either a string or an exception.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteStringCallback
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LocationsCallback(
    private val continuation: CancellableContinuation<String>
) : IRemoteStringCallback.Stub() {
    override fun onSuccess(result: String?) {
        // A null string counts as a failure, so the continuation is only resumed with a non-null
        // value.
        if (result != null) {
            continuation.resume(result)
        } else {
            continuation.resumeWithException(Exception("locations string is null"))
        }
    }

    override fun onError(throwable: RemoteThrowable?) {
        // When no remote error object is given, a generic Throwable is used.
        continuation.resumeWithException(
            throwable?.toThrowable() ?: Throwable("locations error")
        )
    }
}
