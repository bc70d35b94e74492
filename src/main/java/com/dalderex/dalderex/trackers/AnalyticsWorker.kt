/*
 * Runs inside WorkManager to log one queued analytics event to Firebase Analytics. doWork
 * dispatches on the action key written by AnalyticsReceiver. handleLogEvent reads the event name,
 * and extractParamsFromData rebuilds a Bundle from the prefixed parameter entries. An exception
 * while logging leads to a bounded number of retries.
 */
package com.dalderex.dalderex.trackers

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay

class AnalyticsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override suspend fun doWork(): Result {
        return try {
            when (inputData.getString(KEY_ACTION)) {
                ACTION_LOG_EVENT -> handleLogEvent()
                else -> return Result.failure()
            }
        } catch (e: Exception) {
            // runAttemptCount starts at 0, so the pause inside the worker is 1 s, 2 s and then 4 s
            // before each retry. When the count reaches 3 the work gives up. WorkManager's own
            // backoff delay comes on top of this pause.
            if (runAttemptCount >= AnalyticsConstants.MAX_RETRY_ATTEMPTS) Result.failure()
            else {
                val backoffMs = (1 shl runAttemptCount) * 1000L
                delay(backoffMs)
                Result.retry()
            }
        }
    }

    private fun handleLogEvent(): Result {
        // A missing name fails at once and is not retried.
        val eventName = inputData.getString(KEY_EVENT_NAME) ?: return Result.failure()
        val bundle = extractParamsFromData()
        firebaseAnalytics.logEvent(eventName, bundle)

        Log.d("EventTracker", "======> logEvent =${eventName}")

        return Result.success()
    }

    private fun extractParamsFromData(): Bundle {
        val bundle = Bundle()
        inputData.keyValueMap.forEach { (key, value) ->
            if (key.startsWith("param_")) {
                // Removing the prefix restores the original Bundle key, so "param_plan" comes back
                // as "plan".
                val paramKey = key.removePrefix("param_")
                when (value) {
                    is String -> bundle.putString(paramKey, value)
                    is Int -> bundle.putInt(paramKey, value)
                    is Long -> bundle.putLong(paramKey, value)
                    is Double -> bundle.putDouble(paramKey, value)
                    is Boolean -> bundle.putBoolean(paramKey, value)
                    is Float -> bundle.putFloat(paramKey, value)
                }
            }
        }
        return bundle
    }

    companion object {
        const val ACTION_LOG_EVENT = "log_event"
        const val KEY_ACTION = "key_action"
        const val KEY_EVENT_NAME = "key_event_name"
    }
}
