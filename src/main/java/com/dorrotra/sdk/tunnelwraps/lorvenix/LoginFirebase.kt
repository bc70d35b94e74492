/*
 * Signs in through Lorvenix with a Firebase token after config-based initialisation, then reports
 * a login result built from Lorvenix's email and entitlements to the remote callback; any
 * throwable from the login or from building the result is wrapped as RemoteThrowable and sent to
 * onError instead.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteLoginCallback
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

suspend fun SharedVpnServiceRemoteStub.loginFirebase(
    config: AidlWireConfig,
    authMethodId: String,
    firebaseToken: String,
    callback: IRemoteLoginCallback
) {
    initLorveNixIfNeed(config)
    lorveNixLogInfo("loginFirebase")
    try {
        Log.i("auth", "Lorvenix.loginFirebase")
        Lorvenix.loginFirebase(authMethodId, firebaseToken)
        // Email and entitlements are read only after loginFirebase returns without throwing.
        val loginResult = AidlLoginResult(
            token = "",
            email = Lorvenix.email(),
            entitlementsStr = Lorvenix.entitlements()
        )
        Log.i("auth", "callback.onSuccess(loginResult)")
        callback.onSuccess(loginResult)
    } catch (exc: Throwable) {
        Log.i("auth", "callback.onError(RemoteThrowable(exc))")
        exc.printStackTrace()
        callback.onError(RemoteThrowable(exc))
    }
}
