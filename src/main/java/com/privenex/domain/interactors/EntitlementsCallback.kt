/*
 * Binder callback that turns the entitlements string from the remote service into Entitlements2
 * and resumes the waiting coroutine with it.
 */
package com.privenex.domain.interactors

import android.util.Log
import com.dorrotra.sdk.aidl.IRemoteStringCallback
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class EntitlementsCallback(private val continuation: CancellableContinuation<Entitlements2>) :
    IRemoteStringCallback.Stub() {
    override fun onSuccess(result: String?) {
        Log.i("auth", "entStr=>$result")
        // A null reply yields Entitlements2.DEFAULT rather than an error, and any other string is
        // parsed.
        continuation.resume(if (result == null) Entitlements2.DEFAULT else Entitlements2.parseEntitlements(result))
    }

    override fun onError(throwable: RemoteThrowable?) {
        // Uses the converted remote error when present, otherwise a generic Throwable.
        continuation.resumeWithException(throwable?.toThrowable() ?: Throwable("entitlements error"))
    }

}
