/*
 * Performs a one-off-password login through Lorvenix with an email and code after config-based
 * initialisation, and reports either the login result or the wrapped error to the remote callback.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteLoginCallback
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

suspend fun SharedVpnServiceRemoteStub.loginOneOffPassword(
    config: AidlWireConfig,
    authMethodId: String,
    email: String,
    code: String,
    callback: IRemoteLoginCallback
) {
    initLorveNixIfNeed(config)
    lorveNixLogInfo("loginOneOff")
    try {
        // Argument order here is email, code, then authMethodId, unlike the Firebase login, where
        // authMethodId comes first.
        Lorvenix.loginOneOffPassword(email, code, authMethodId)

        val loginResult = AidlLoginResult(
            token = "",
            email = Lorvenix.email(),
            entitlementsStr = Lorvenix.entitlements()
        )
        Log.i("auth", "callback.onSuccess(loginResult)")
        callback.onSuccess(loginResult)
    } catch (t: Throwable) {
        t.printStackTrace()
        callback.onError(RemoteThrowable(t))
    }
}
