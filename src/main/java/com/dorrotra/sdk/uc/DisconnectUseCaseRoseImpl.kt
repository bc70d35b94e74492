/*
 * Stops the VPN by sending a stop action to SharedVpnService, turning any exception from
 * startService into a failed Result. Success means only that the request was handed over, not that
 * the tunnel is already down.
 */
package com.dorrotra.sdk.uc

import android.content.Context
import android.content.Intent

import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService

internal class DisconnectUseCaseRoseImpl(private val ctx: Context) : DisconnectUseCase {
    override suspend fun stop(manual: Boolean, fullStop: Boolean): Result<Unit> {
        return try {
            ctx.startService(Intent(ctx, SharedVpnService::class.java).apply {
                action = "tech.httptoolkit.android.STOP_VPN_ACTION"
            })
            Result.success(Unit)
        } catch (err: Throwable) {
            Result.failure(err)
        }
    }
}
