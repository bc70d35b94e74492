/*
 * Takes analytics broadcasts and hands each one to WorkManager, so that AnalyticsWorker logs the
 * event later. onReceive passes only the analytics action on to handleLogEvent. handleLogEvent
 * packs the event name and its Bundle parameters into WorkManager Data, under the keys that
 * AnalyticsWorker reads. enqueueAnalyticsWork then schedules a one-time request that needs a
 * network and uses exponential backoff, so the logging runs outside the broadcast and still
 * happens after the receiver returns.
 */
package com.dalderex.dalderex.trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class AnalyticsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("EventTracker", "======> AnalyticsReceiver onReceive(intent)")

        if (!hasAnalyticsPermission(intent)) return
        // Any other action is ignored without notice.
        when (intent.action) {
            "com.dorrotra.sdk.ACTION_ANALYTICS_EVENT" -> handleLogEvent(context, intent)
        }
    }

    private fun handleLogEvent(context: Context, intent: Intent) {
        val eventName = intent.getStringExtra("extra_event_name")
        val eventParams = intent.getBundleExtra("extra_event_params")

        // Without a name there is nothing to log, so no work is queued.
        if (eventName.isNullOrBlank()) return

        val builder = Data.Builder()
            .putString("key_action", "log_event")
            .putString("key_event_name", eventName)
        // Bundle values are copied into the work data with a "param_" prefix
        eventParams?.apply {
            keySet().forEach { key ->
                val value = get(key)
                // Only these six value types are copied into Data. Any other value, such as an
                // array or a nested Bundle, is dropped without notice.
                when (value) {
                    is String -> builder.putString("param_$key", value)
                    is Int -> builder.putInt("param_$key", value)
                    is Long -> builder.putLong("param_$key", value)
                    is Double -> builder.putDouble("param_$key", value)
                    is Boolean -> builder.putBoolean("param_$key", value)
                    is Float -> builder.putFloat("param_$key", value)
                }
            }
        }

        enqueueAnalyticsWork(context, builder.build())
    }

    private fun enqueueAnalyticsWork(context: Context, inputData: Data) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The CONNECTED constraint holds the work until a network is available. When the worker
        // asks for a retry, WorkManager waits a delay that starts from INITIAL_BACKOFF_SECONDS and
        // grows exponentially.
        val workRequest = OneTimeWorkRequest.Builder(AnalyticsWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, AnalyticsConstants.INITIAL_BACKOFF_SECONDS, TimeUnit.SECONDS
            )
            .addTag(AnalyticsConstants.WORK_TAG_ANALYTICS)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)
    }

    private fun hasAnalyticsPermission(intent: Intent): Boolean {
        return true
    }
}
