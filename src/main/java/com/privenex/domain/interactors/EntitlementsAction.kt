/*
 * Requests entitlements from the remote service with the requester's wireConfig and hands the
 * reply to a callback that resumes the coroutine.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class EntitlementsAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Entitlements2>
) : Function1<IRemoteService, Unit> {

    override fun invoke(it: IRemoteService) {
        try {
            it.entitlements(requester.wireConfig, EntitlementsCallback(continuation))
        } catch (throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }
    }
}
