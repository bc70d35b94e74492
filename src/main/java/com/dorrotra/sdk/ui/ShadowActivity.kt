/*
 * Runs the system VPN consent prompt in a throwaway activity and hands the outcome to a coroutine
 * caller. startAsync launches the activity with a random uid and stores a CompletableDeferred
 * under that uid in resultByCode. onActivityResult completes and removes that deferred, then
 * finishes the activity.
 */
package com.dorrotra.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.VpnService
import android.os.Build
import android.os.Bundle

import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 *  This little trickery is used to show the prompt to allow the VPN (Android asks for the user permissions)
 *  and get back a result.
 */
class ShadowActivity : Activity() {

    /**
     * The activity must be started with a "uid" extra, as startAsync does, or the first access
     * throws.
     */
    private val uid by lazy { intent.getStringExtra("uid")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The orientation stays unspecified on Android 8.
         */
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // prepare returns null when this app already holds VPN consent, so no prompt is shown and
        // the result is reported as granted.
        val intent = VpnService.prepare(this)
        if (intent == null) {
            onActivityResult(0, RESULT_OK, null)
        } else {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivityForResult(intent, REQUEST_CODE)
            } catch (e : Throwable) {
                onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // remove() completes each uid's deferred at most once. Any result code other than
        // RESULT_OK becomes Rejected, including the cancel reported when the prompt fails to
        // launch.
        resultByCode.remove(uid)?.complete(if (resultCode == RESULT_OK) PermissionResult.Granted else PermissionResult.Rejected)
        finish()
    }

    companion object {
        const val REQUEST_CODE = 256

        var resultByCode : MutableMap<String, CompletableDeferred<PermissionResult>> = mutableMapOf()

        internal fun startAsync(ctx: Context): Deferred<PermissionResult> {
            val result = CompletableDeferred<PermissionResult>()
            val uid = UUID.randomUUID().toString()
            val intent = Intent(ctx, ShadowActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("uid", uid)
                // NEW_TASK lets a non-activity context, such as a service or the application,
                // start this activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            ctx.startActivity(intent)

            resultByCode[uid] = result
            return result
        }
    }

}
