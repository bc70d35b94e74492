/*
 * Performs an anonymous login on the remote service for the given auth method and resumes the
 * caller when that call returns.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SignInAnonymousAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val authMethodId: String,
    private val continuation: CancellableContinuation<Unit>
) : (IRemoteService) -> Unit {
    override fun invoke(service: IRemoteService) {
        try {
            // No callback is passed, so returning without an exception counts as success, and a
            // thrown exception fails the continuation.
            service.loginAnonymous(requester.wireConfig, authMethodId)
            continuation.resume(Unit)
        } catch (exc: Throwable) {
            continuation.resumeWithException(exc)
        }
    }
}
