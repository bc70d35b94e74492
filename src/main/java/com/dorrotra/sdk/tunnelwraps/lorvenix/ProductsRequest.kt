/*
 * Lists products for a remote caller. After making sure Lorvenix is initialised, it sends a GET to
 * the product endpoint, filtered to this project and Google Play payments. It then passes the
 * result or a wrapped throwable to the callback.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

import kotlin.collections.hashMapOf

internal class ProductsRequest(
    private val stb: SharedVpnServiceRemoteStub,
    private val mConfig: AidlWireConfig,
    private val mService: SharedVpnService,
    private val callback: IRemoteCustomRequestCallback,
) {
    suspend fun execute() {
        stb.initLorveNixIfNeed(mConfig)

        "getProducts".lorveNixLogInfo()

        try {
            // The parameters ask for one page that starts at offset 0 and holds at most 100
            // entries. project_id is taken from the caller's config.
            val request = generateRequestAndCall(
                mService.baseContext,
                "GET",
                "/api/client/product",
                hashMapOf(
                        "limit" to "100",
                        "offset" to "0",
                        "payment_type" to "google_play",
                        "project_id" to mConfig.project
                ),
                null,
                config = mConfig
            )
            callback.onSuccess(request)
        } catch (exc: Throwable) {
            Log.i("auth_lic", "start request getProducts exc")
            exc.printStackTrace()
            callback.onError(RemoteThrowable(exc))
        }
    }
}
