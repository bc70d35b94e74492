/*
 * Returns the current user's email, access token and entitlements to a remote callback, read from
 * Lorvenix after it is initialised. A throwable raised while reading or building the result goes
 * to onError.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteUserInfoCallback
import com.dorrotra.sdk.aidl.base.AidlUserInfo
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

internal class UserInfoRequest(
    private val stb: SharedVpnServiceRemoteStub,
    private val mConfig: AidlWireConfig,
    private val callback: IRemoteUserInfoCallback
) {
    suspend fun execute() {
        stb.initLorveNixIfNeed(mConfig)

        "userInfo".lorveNixLogInfo()

        try {
            // The values are read in order: email, then access token, then entitlements. A throw
            // from any of them skips onSuccess, so the caller never receives a partial result.
            val info = AidlUserInfo(
                    Lorvenix.email(),
                    Lorvenix.accessToken(),
                    Lorvenix.entitlements()
            )
            // The user info carries the access token, so it is not written to the log
            Log.i("auth", "got result")
            callback.onSuccess(info)
        } catch (ex: Throwable) {
            Log.i("auth", "got exception:" + ex)
            callback.onError(RemoteThrowable(ex))
        }
    }
}
