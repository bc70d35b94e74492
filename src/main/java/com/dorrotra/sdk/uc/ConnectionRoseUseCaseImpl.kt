/*
 * Gates a connection request on the Lorvenix entitlements. connect returns the caller's config
 * unchanged only when the entitlements JSON grants "lorvenix" access; otherwise it throws one of
 * the license errors. Neither method brings the tunnel up itself. forceStopConnection only sends a
 * force-stop action to SharedVpnService.
 */
package com.dorrotra.sdk.uc

import android.content.Context
import android.content.Intent
import android.util.Log

import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.repo.LicensesException
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import com.dorrotra.sdk.getTrust
import com.dorrotra.sdk.utils.lorveNixLogInfo

import org.json.JSONObject

    class ConnectionRoseUseCaseImpl(private val ctx: Context) : ConnectionUseCase {
        @Throws(LicensesException.GetEntitlementsError::class, LicensesException.NoLorveNixLicenses::class)
        override suspend fun connect(config: SessionConfig): Result<SessionConfig> {
            Log.d("instance", "start [${System.currentTimeMillis()}] usecase")
            Log.d("remote", "start [${System.currentTimeMillis()}] usecase")
            lorveNixLogInfo("connect")
            var trusted = false

            // finally also runs after the catch throws. trusted is then still false, so
            // NoLorveNixLicenses replaces GetEntitlementsError and is what the caller receives.
            try {
                val entitlementsStr = lorvenix.Lorvenix.entitlements()
                // A string that is not a JSON object makes this throw, and the catch below then
                // wraps it as GetEntitlementsError.
                val res = JSONObject(entitlementsStr)
                // Access comes from the "lorvenix" entry of the entitlements JSON, defaulting to
                // false.
                trusted = res.getTrust("lorvenix", false)
                Log.d("remote", "Lorvenix.entitlements() => $entitlementsStr")
            } catch (err: Throwable) {
                Log.e("remote", "error in getting entitlements = $err")
                throw LicensesException.GetEntitlementsError("$err")
            } finally {

                if (!trusted) {
                    throw LicensesException.NoLorveNixLicenses
                }
            }
            // Reaching this point means trusted is true, and the Result wraps the same config
            // object the caller passed in.
            if (trusted) {
                Log.d("instance", "start [${System.currentTimeMillis()}] start service connection command")
                val res = Result.success(config)
                Log.d("remote", "start [${System.currentTimeMillis()}] res >>>> $res")
                return res
            } else {
                throw LicensesException.NoLorveNixLicenses
            }
        }

        /**
         * Returns as soon as startService hands the action to the service, which handles it on its
         * own. An exception from startService is not caught here and reaches the caller.
         */
        override suspend fun forceStopConnection() {
            ctx.startService(Intent(ctx, SharedVpnService::class.java).apply {
                action = "tech.httptoolkit.android.FORCE_STOP_CONNECTION_VPN_ACTION"
            });
        }
    }
