/*
 * Runs primary-process base setup for Lorvenix with the service's context, config and storage
 * repository.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import com.dorrotra.sdk.WireConfig
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

internal class InitBaseLorveNixRequest(
    private val mService: SharedVpnService,
    private val mConfig: WireConfig
) {
    suspend fun execute() {
        // The secondary flag is cleared before base initialisation runs.
        Lorvenix.setIsSecondary(false)
        initLorveNixBase(mService.baseContext, mConfig, mService.storageRepository)
        "initBase".lorveNixLogInfo()
    }
}
