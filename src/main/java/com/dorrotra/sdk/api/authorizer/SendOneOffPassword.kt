/*
 * Asks Lorvenix to send a one-off password to the given email for an auth method, and reports the
 * outcome to the remote caller only through the AIDL callback, never by throwing.
 */
package com.dorrotra.sdk.api.authorizer

import com.dorrotra.sdk.aidl.IRemoteCodeCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnServiceRemoteStub
import com.dorrotra.sdk.utils.lorveNixLogInfo
import lorvenix.Lorvenix

@Suppress("DEPRECATION")
internal suspend fun SharedVpnServiceRemoteStub.sendOneOffPassword(
    wireConfig: AidlWireConfig,
    authMethodID: String,
    email: String,
    callback: IRemoteCodeCallback
) {
    // Runs before the Lorvenix call so that setup keyed on wireConfig happens before any send.
    initLorveNixIfNeed(wireConfig)
    lorveNixLogInfo("sendOneOff")
    try {
        // Arguments are passed as email first, then authMethodID, which is the reverse of this
        // function's parameter order.
        Lorvenix.sendOneOffPassword(email, authMethodID)
        // True is reported only when Lorvenix.sendOneOffPassword returns without throwing. Any
        // throwable goes to onError instead.
        callback.onSuccess(true)
    } catch (e: Throwable) {
        e.printStackTrace()
        callback.onError(RemoteThrowable(e))
    }
}
