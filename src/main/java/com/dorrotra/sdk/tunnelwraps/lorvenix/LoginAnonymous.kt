/*
 * Initialises from the config, logs, then runs an anonymous Lorvenix login; with no try, any
 * thrown error propagates to the caller.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

suspend fun SharedVpnServiceRemoteStub.loginAnonymous(config: AidlWireConfig, authMethodId: String) {
    initLorveNixIfNeed(config)
    lorveNixLogInfo("loginAnon")
    Lorvenix.loginAnonymous(authMethodId)
}
