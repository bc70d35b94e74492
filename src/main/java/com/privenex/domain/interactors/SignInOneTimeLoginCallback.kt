/*
 * Receives the remote login reply and resumes the waiting signInOneTime call with a Result.
 */
package com.privenex.domain.interactors

import android.util.Log
import com.dorrotra.sdk.aidl.IRemoteLoginCallback
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SignInOneTimeLoginCallback(private val continuation: CancellableContinuation<Result<AidlLoginResult>>) :
    IRemoteLoginCallback.Stub() {
    override fun onSuccess(loginResult: AidlLoginResult?) {
        Log.i("auth", "implementation callback.onSuccess(loginResult)")
        // Only a non-null result with a non-empty email succeeds. A null result, or an email of
        // "", resumes with a failure instead.
        continuation.resume(
            if (loginResult != null && loginResult.email.isNotEmpty()) {
                Result.success(loginResult)
            } else {
                Result.failure(Throwable("Fail to signIn result or email is null"))
            }
        )
    }

    override fun onError(throwable: RemoteThrowable?) {
        Log.i("auth", "implementation callback.onError(loginResult)")
        // A null RemoteThrowable becomes a generic Throwable. Either way the continuation resumes
        // normally with a failed Result, not with an exception.
        continuation.resume(Result.failure(throwable?.toThrowable() ?: Throwable("Fail to signIn")))
    }
}
