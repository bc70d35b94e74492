/*
 * Feeds a remote login result into a producer scope. Each method sends one Result and then closes
 * the channel, so a flow collecting from it receives a single value and then completes.
 */
package com.privenex.domain.interactors

import android.util.Log
import com.dorrotra.sdk.aidl.IRemoteLoginCallback
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.channels.ProducerScope

class SignInFirebaseCallback(
    private val scope: ProducerScope<Result<AidlLoginResult>>
) : IRemoteLoginCallback.Stub() {

    override fun onSuccess(loginResult: AidlLoginResult?) {
        Log.i("auth", "implementation callback.onSuccess(loginResult)")
        // A login counts as success only when it has a non-empty email; a null result or an empty
        // or missing email becomes a failure.
        scope.trySend(
            if (loginResult?.email?.isNotEmpty() == true) Result.success(loginResult)
            else Result.failure(Throwable("Fail to signIn result or email is null")))
        // Closing right after the send ends the stream after this one emission.
        scope.close()
    }

    override fun onError(error: RemoteThrowable?) {
        Log.i("auth", "implementation callback.onError(loginResult)")
        scope.trySend(
            Result.failure(error?.toThrowable() ?: Throwable("Fail to signIn")))
        scope.close()
    }
}
