/*
 * Initialises from the config, logs, then passes the Firebase token to Lorvenix.loginRegistered;
 * with no callback or try, failures propagate to the caller.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

suspend fun SharedVpnServiceRemoteStub.loginRegistered(config: AidlWireConfig, firebaseToken: String) {
    initLorveNixIfNeed(config)
    lorveNixLogInfo("loginRegistered")
    Lorvenix.loginRegistered(firebaseToken)
}
