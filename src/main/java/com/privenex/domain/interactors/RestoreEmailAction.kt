/*
 * Sends an email-restore request to the remote service using the config from aidlWireConfig. The
 * reply is left to RestoreEmailCallback, which resumes the caller with a Result.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class RestoreEmailAction(
    private val email: String,
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<Boolean>>

) : (IRemoteService) -> Unit {

    override fun invoke(service: IRemoteService) {
        service.restoreEmail(
            email,
            requester.aidlWireConfig.get(),
            RestoreEmailCallback(continuation),
        )
    }
}
