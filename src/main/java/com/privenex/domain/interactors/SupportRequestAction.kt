/*
 * Adapts a support request to the (IRemoteService) -> Unit shape. Invoking it calls
 * IRemoteService.support with the stored name, email, message and file Uris, the wire config from
 * aidlWireConfig.get(), and a SupportRequestCallback.
 */
package com.privenex.domain.interactors

import android.net.Uri
import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class SupportRequestAction(
    private val name: String?,
    private val email: String,
    private val message: String,
    private val filePaths: List<Uri?>,
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<Any>>
) : (IRemoteService) -> Unit {

    override fun invoke(iRemoteService: IRemoteService) {
        iRemoteService.support(
            name,
            email,
            message,
            filePaths,
            requester.aidlWireConfig.get(),
            SupportRequestCallback(continuation)
        )
    }
}
