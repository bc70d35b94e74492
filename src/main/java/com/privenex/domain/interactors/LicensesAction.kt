/*
 * Starts a licenses request on the remote service, passing the aidlWireConfig value and a callback
 * that parses the reply through the requester and resumes the coroutine with a Result.
 */
package com.privenex.domain.interactors

import android.util.Log
import com.privenex.domain.entities.ExtBackendLicencesData
import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.CancellableContinuation

internal class LicensesAction(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<List<ExtBackendLicencesData>>>
) : Function1<IRemoteService, Unit> {

    override fun invoke(it: IRemoteService) {
        Log.i("licences", "start fetching")
        it.getLicenses(
            requester.aidlWireConfig.get(),
            LicensesCallback(requester, continuation)
        )
    }
}
