/*
 * Asks the server to send a restore link to an email address. The address and the wire config's
 * project id become a JSON POST body. The result is reported to the caller through an AIDL code
 * callback as a boolean or a wrapped error.
 */
package com.dorrotra.sdk.api.authorizer

import com.google.gson.annotations.SerializedName
import android.util.Log
import com.dorrotra.sdk.aidl.IRemoteCodeCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnServiceRemoteStub
import com.dorrotra.sdk.tunnelwraps.lorvenix.generateRequestAndCall
import com.dorrotra.sdk.utils.lorveNixLogInfo

internal data class RestoreEmail(
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("email")
    val email: String,
)

@Suppress("DEPRECATION")
internal suspend fun SharedVpnServiceRemoteStub.restoreEmail(
    vpnService: SharedVpnService,
    aidlWireConfig: AidlWireConfig,
    email: String,
    callback: IRemoteCodeCallback
) {
    initLorveNixIfNeed(aidlWireConfig)
    lorveNixLogInfo("restoreEmail")
    try {
        val requestBody = RestoreEmail(
            projectId = aidlWireConfig.project,
            email = email
        )
        // UTF-8 bytes of {"project_id": ..., "email": ...}, built with the service's Gson
        // instance.
        val bytes = vpnService.gson.toJson(requestBody).toByteArray(Charsets.UTF_8)
        val response = vpnService.baseContext.generateRequestAndCall(
            method = "POST",
            path = "/api/client/send-restore-link",
            queries = null,
            body = bytes,
            wireConfig = aidlWireConfig
        )
        // Only status 200 counts as sent; any other code, such as 204 or 429, reports false rather
        // than an error.
        if (response.status == 200L) {
            callback.onSuccess(true)
        } else {
            callback.onSuccess(false)
        }
    } catch (e: Throwable) {
        // Any throw from serializing, from the request or from onSuccess itself ends up here and
        // reaches the caller through onError, wrapped in RemoteThrowable.
        Log.i("auth_lic", "start request restore email exc")
        e.printStackTrace()
        callback.onError(RemoteThrowable(e))
    }
}
