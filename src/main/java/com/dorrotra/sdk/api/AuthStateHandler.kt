/*
 * Publishes session expiry as LiveData. postValue lets any thread set the value, and observers
 * receive it on the main thread.
 */
package com.dorrotra.sdk.api

import androidx.lifecycle.MutableLiveData

object AuthStateHandler {

    val forceToLoginScreen = MutableLiveData(false)

    fun sessionExpired(expires: Boolean) = forceToLoginScreen.postValue(expires)
}
