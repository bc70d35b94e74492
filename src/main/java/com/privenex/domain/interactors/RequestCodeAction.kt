/*
 * Asks the remote service to send a one-off password to the given email for an auth method. The
 * outcome comes back through RequestCodeCallback as a Result.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class RequestCodeAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val authMethodId: String,
    private val email: String,
    private val continuation: CancellableContinuation<Result<Boolean>>
) : (IRemoteService) -> Unit {

    override fun invoke(service: IRemoteService) {
        service.sendOneOffPassword(
            requester.wireConfig,
            authMethodId,
            email,
            RequestCodeCallback(continuation),
        )
    }
}
