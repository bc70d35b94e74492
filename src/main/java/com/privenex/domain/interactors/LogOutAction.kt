/*
 * Logs out through the remote service and resumes the caller once that call returns.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LogOutAction(
    private val continuation: CancellableContinuation<Unit>
) : (IRemoteService) -> Unit {
    override fun invoke(service: IRemoteService) {
        try {
            // No callback is involved, so success is signalled as soon as this returns, and any
            // thrown exception becomes the failure.
            service.logOut()
            continuation.resume(Unit)
        } catch (exc: Throwable) {
            continuation.resumeWithException(exc)
        }
    }
}
