/*
 * Requests the locations string from the remote service. The result arrives later through
 * LocationsCallback, but an exception thrown by the call itself fails the continuation right here.
 */
package com.privenex.domain.interactors

import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class LocationsAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<String>
) : (IRemoteService) -> Unit {
    override fun invoke(service: IRemoteService) {
        try {
            service.locations(requester.wireConfig, LocationsCallback(continuation))
        } catch (exc: Throwable) {
            continuation.resumeWithException(exc)
        }
    }
}
