/*
 * Sends an access-token request to a remote service, passing the requester's wireConfig and a
 * callback that resumes the given suspended coroutine.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class AccessTokenAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<String>
) : Function1<IRemoteService, Unit> {

    override fun invoke(it: IRemoteService) {
        it.getAccessToken(requester.wireConfig, AccessTokenCallback(continuation))
    }
}
