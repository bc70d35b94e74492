/*
 * Ensures the app holds Android's VPN permission, prompting through ShadowActivity only when it is
 * missing.
 */
package com.dorrotra.sdk.repo

import android.content.Context
import android.net.VpnService
import android.util.Log
import com.dorrotra.sdk.api.VpnPermissionDeniedException
import com.dorrotra.sdk.ui.PermissionResult
import com.dorrotra.sdk.ui.ShadowActivity

class PermissionRepository(private val ctx: Context) {
    /**
     * VpnService.prepare returns null once this app is already approved as a VPN.
     */
    fun hasPermission(): Boolean = VpnService.prepare(ctx) == null

    suspend fun request() {
        if (hasPermission()) return
        val res = ShadowActivity.startAsync(ctx).await()
        Log.d("remote","hasPermission request [${System.currentTimeMillis()}] ret=$res")
        // Any result other than Granted fails the call.
        when (res) {
            is PermissionResult.Granted -> Unit
            else -> throw VpnPermissionDeniedException()
        }
    }
}
