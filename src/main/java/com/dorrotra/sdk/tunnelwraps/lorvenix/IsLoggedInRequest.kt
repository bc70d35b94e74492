/*
 * Tells a remote callback whether a user is logged in. It first moves any stored old auth into
 * Lorvenix through its refresh token. Any throwable is sent to the callback's error path instead.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log

import com.dorrotra.sdk.aidl.IRemoteBooleanCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

internal class IsLoggedInRequest(
    private val stb: SharedVpnServiceRemoteStub,
    private val mConfig: AidlWireConfig,
    private val mService: SharedVpnService,
    private val callback: IRemoteBooleanCallback,
) {
    suspend fun execute() {
        stb.initLorveNixIfNeed(mConfig)
        "isLoggedIn".lorveNixLogInfo()
        try {
            // Stored auth and ads are cleared only after loginRegistered returns. If the login
            // throws, they stay stored, so the next call tries the move again.
            if (mService.storageRepository.auth != null) {
                Log.i("auth", "has old auth info, migrating up to v3.0.0...")
                val oldAuthData = mService.storageRepository.auth!!
                Lorvenix.loginRegistered(oldAuthData.refresh)
                mService.storageRepository.auth = null
                mService.storageRepository.ads = null
                Log.i("auth", "...migrated up to v3.0.0")
            }
            // A null access token and an empty one both count as logged out.
            val result = Lorvenix.accessToken()?.isNotEmpty() ?: false

            Log.i("auth", "Lorvenix.isLoggedIn() => $result")
            callback.onSuccess(result)
        } catch (exc: Throwable) {
            Log.i("auth", "callback.onError(RemoteThrowable(exc))")
            exc.printStackTrace()
            callback.onError(RemoteThrowable(exc))
        }
    }
}
