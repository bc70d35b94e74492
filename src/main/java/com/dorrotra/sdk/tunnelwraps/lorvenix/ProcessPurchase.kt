/*
 * Forwards a purchase and its signature to the backend. They are serialised to JSON with the
 * service's Gson and sent as a POST request built from the service's base context and the wire
 * config. The resulting AidlCustomRequest goes to the callback, and any throwable along the way is
 * wrapped for onError.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.content.Context
import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.api.billing_and_licences.ProcessPurchaseRequestDto
import com.dorrotra.sdk.utils.lorveNixLogInfo

suspend fun SharedVpnServiceRemoteStub.processPurchase(
    aidlWireConfig: AidlWireConfig,
    purchase: String,
    signature: String,
    service: SharedVpnService,
    callback: IRemoteCustomRequestCallback
) {
    initLorveNixIfNeed(aidlWireConfig)
    lorveNixLogInfo("processPurchase")
    try {
        val bodyDto = ProcessPurchaseRequestDto(
            purchase,
            signature
        )

        val body = service.gson.toJson(bodyDto)
        val baseContext: Context = service.baseContext
        // The body is the JSON string encoded as UTF-8 bytes by toByteArray's default charset, and
        // the third argument is passed as null.
        val response: AidlCustomRequest = baseContext.generateRequestAndCall(
            "POST",
            "/api/client/process-android-purchase",
            null,
            body.toByteArray(),
            wireConfig = aidlWireConfig
        )
        callback.onSuccess(response)
    } catch (e: Throwable) {
        Log.i("auth_lic", "start request processPurchase exc")
        e.printStackTrace()
        callback.onError(RemoteThrowable(e))
    }
}
