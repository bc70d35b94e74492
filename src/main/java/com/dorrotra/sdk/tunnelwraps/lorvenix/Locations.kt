/*
 * Fetches locations through Lorvenix after config-based initialisation and delivers them, or any
 * thrown error wrapped as RemoteThrowable, to the remote string callback.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteStringCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

suspend fun SharedVpnServiceRemoteStub.locations(config: AidlWireConfig, callback: IRemoteStringCallback) {
    initLorveNixIfNeed(config)
    lorveNixLogInfo("locs")
    try {
        // This call is inside the try, so a failure here also reaches callback.onError.
        this.notifyBackground("locs")
        callback.onSuccess(Lorvenix.locations())
    } catch (exc: Throwable) {
        Log.i("auth", "locations callback.onError(RemoteThrowable(exc))")
        exc.printStackTrace()
        callback.onError(RemoteThrowable(exc))
    }
}
