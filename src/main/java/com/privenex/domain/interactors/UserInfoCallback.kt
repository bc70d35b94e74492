/*
 * Binder callback that maps the remote user info into a UserInfo and resumes the waiting
 * coroutine, or resumes it with an exception when the call fails or the reply is empty.
 */
package com.privenex.domain.interactors

import android.util.Log
import com.privenex.domain.entities.UserInfo
import com.dorrotra.sdk.aidl.IRemoteUserInfoCallback
import com.dorrotra.sdk.aidl.base.AidlUserInfo
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserInfoCallback(private val continuation: CancellableContinuation<UserInfo>) :
    IRemoteUserInfoCallback.Stub() {

    override fun onSuccess(result: AidlUserInfo?) {
        Log.i("auth", "onSuccess result=$result")
        result?.let {
            // Only email and access come from the reply. The other arguments are fixed:
            // Long.MAX_VALUE third, null fourth, and both flags false.
            continuation.resume(
                UserInfo(
                    it.email,
                    it.access,
                    Long.MAX_VALUE,
                    null,
                    false,
                    false
                )
            )
        } ?: continuation.resumeWithException(Throwable("getUserInfo returned no user info"))
    }

    override fun onError(throwable: RemoteThrowable?) {
        continuation.resumeWithException(throwable?.toThrowable() ?: Throwable("getUserInfo error"))
        Log.i("auth", "onError throwable=$throwable")
    }

}
