/*
 * Forwards a purchase, given as Base64-encoded JSON plus its signature, to the remote service,
 * which reports back through ProcessPurchaseCallback.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class ProcessPurchaseAction(
    private val purchaseJsonBase64: String,
    private val signature: String,
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<Any>>

) : (IRemoteService) -> Unit {

    override fun invoke(service: IRemoteService) {
        // The config here is read with aidlWireConfig.get() rather than from wireConfig.
        service.processPurchase(
            purchaseJsonBase64,
            signature,
            requester.aidlWireConfig.get(),
            ProcessPurchaseCallback(continuation),
        )
    }
}
