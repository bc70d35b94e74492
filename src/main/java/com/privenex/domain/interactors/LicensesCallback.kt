/*
 * Binder callback for the licenses request that logs each outcome and resumes the awaiting
 * coroutine with a Result, so errors arrive as values rather than as exceptions.
 */
package com.privenex.domain.interactors

import android.util.Log
import com.privenex.domain.entities.ExtBackendLicencesData
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class LicensesCallback(
    private val requester: RemoteSdkLorveNixRequester,
    private val continuation: CancellableContinuation<Result<List<ExtBackendLicencesData>>>
) : IRemoteCustomRequestCallback.Stub() {

    override fun onSuccess(result: AidlCustomRequest?) {
        Log.i("licences", "got ok")
        result?.let {
            // The requester converts the raw AidlCustomRequest into the list of
            // ExtBackendLicencesData.
            continuation.resume(Result.success(requester.parseResponseToExtBackendLicencesData(it)))
        }
    }

    override fun onError(throwable: RemoteThrowable?) {
        Log.i("licences", "got with error")
        // Uses the converted remote error when present, otherwise a fixed fallback message.
        continuation.resume(Result.failure(throwable?.toThrowable() ?: Throwable("Fail to get licencesData")))
    }
}
