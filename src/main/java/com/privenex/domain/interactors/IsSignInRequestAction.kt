/*
 * Runs the login-status query on a bound remote service. It passes the requester's wire config and
 * a callback that later resumes the caller's continuation.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resumeWithException

internal class IsSignInRequestAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Boolean>
) : (IRemoteService) -> Unit {

    override fun invoke(service: IRemoteService) {
        try {
            // If this call throws, no callback will arrive, so the catch below fails the
            // continuation with that exception instead.
            service.isLoggedIn(requester.wireConfig, IsSignInCallback(continuation))
        } catch (exc: Throwable) {
            Timber.tag("auth").d("isSignInRequest exc=$exc")
            continuation.resumeWithException(exc)
        }
    }
}
