/*
 * Fetches the user's licenses for a remote caller. After making sure Lorvenix is initialised, it
 * sends a GET to the license-by-user endpoint and hands the result or a wrapped throwable to the
 * callback.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

internal class LicensesRequest(
    private val stb: SharedVpnServiceRemoteStub,
    private val mConfig: AidlWireConfig,
    private val mService: SharedVpnService,
    private val callback: IRemoteCustomRequestCallback,
) {
    suspend fun execute() {
        stb.initLorveNixIfNeed(mConfig)

        "getLicenses".lorveNixLogInfo()
        Log.i("licences", "start on service")

        try {
            // Whatever generateRequestAndCall returns goes to onSuccess unchanged. If it throws,
            // onSuccess is skipped and the catch reports the error.
            val request = generateRequestAndCall(
                mService.baseContext,
                "GET",
                "/api/client/license-by-user",
                null,
                null,
                config = mConfig
            )
            callback.onSuccess(request)
        } catch (exc: Throwable) {
            Log.i("auth_lic", "start request getLicense exc")
            exc.printStackTrace()
            callback.onError(RemoteThrowable(exc))
        } finally {
            Log.i("licences", "finished")
        }
    }
}
