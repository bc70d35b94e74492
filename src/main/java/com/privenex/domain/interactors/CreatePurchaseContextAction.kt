/*
 * Asks the remote service to create a purchase context for one product ID. The reply goes to a
 * callback that parses it through the requester and resumes the waiting coroutine with a Result.
 */
package com.privenex.domain.interactors

import com.privenex.domain.entities.ExtBackendPurchaseContext
import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class CreatePurchaseContextAction(
    private val productId: String,
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<ExtBackendPurchaseContext>>
) : Function1<IRemoteService, Unit> {

    override fun invoke(it: IRemoteService) {
        it.createPurchaseContext(
            productId,
            requester.aidlWireConfig.get(),
            CreatePurchaseContextCallback(requester, continuation)
        )
    }
}
