/*
 * Starts a products request on the remote service with the aidlWireConfig value. A callback parses
 * the reply through the requester and resumes the coroutine with a Result.
 */
package com.privenex.domain.interactors

import com.privenex.domain.entities.ExtBackendProductData
import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class ProductsAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<List<ExtBackendProductData>>>
) : Function1<IRemoteService, Unit> {

    override fun invoke(it: IRemoteService) {
        it.getProducts(
            requester.aidlWireConfig.get(),
            ProductsCallback(requester, continuation)
        )
    }
}
