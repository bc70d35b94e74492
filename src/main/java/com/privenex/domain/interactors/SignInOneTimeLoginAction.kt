/*
 * Adapts a one-time-password sign-in to the (IRemoteService) -> Unit shape. Invoking it calls
 * loginOneOffPassword with the requester's cached wireConfig, the stored authMethodId, email and
 * code, and a SignInOneTimeLoginCallback that resumes the continuation.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import kotlinx.coroutines.CancellableContinuation

internal class SignInOneTimeLoginAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val authMethodId: String,
    private val email: String,
    private val code: String,
    private val continuation: CancellableContinuation<Result<AidlLoginResult>>
) : (IRemoteService) -> Unit {

    override fun invoke(iRemoteService: IRemoteService) {
        iRemoteService.loginOneOffPassword(
            requester.wireConfig,
            authMethodId,
            email,
            code,
            SignInOneTimeLoginCallback(continuation),
        )
    }
}
