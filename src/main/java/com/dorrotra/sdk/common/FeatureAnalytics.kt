/*
 * Sends analytics events as in-app broadcasts: logEvent packs the event name, a Bundle of
 * parameters and the current time into one intent. The intent is limited to this package and
 * reaches only receivers holding the analytics permission.
 */
package com.dorrotra.sdk.common

import android.content.Context
import android.content.Intent
import android.util.Log
import com.dorrotra.sdk.common.AnalyticsContract.ACTION_ANALYTICS_EVENT
import com.dorrotra.sdk.common.AnalyticsContract.Extras
import com.dorrotra.sdk.common.AnalyticsContract.PERMISSION_ANALYTICS

class FeatureAnalytics(private val context: Context) {

    fun logEvent(eventName: String, params: Map<String, Any> = emptyMap()) {
        Intent(ACTION_ANALYTICS_EVENT).apply {
            putExtra(Extras.EVENT_NAME, eventName)
            putExtra(Extras.EVENT_PARAMS, convertMapToBundle(params))
            putExtra(Extras.TIMESTAMP, System.currentTimeMillis())
            // Setting the package keeps the broadcast inside the app's own package rather than
            // sending it to every app.
            setPackage(context.packageName)
        }.also { intent ->
            context.sendBroadcast(intent, PERMISSION_ANALYTICS)
            Log.d("EventTracker", "======> sendBroadcast ACTION_ANALYTICS_EVENT intent")
        }
    }

    /**
     * Copies only String, Int, Long, Double, Boolean and Float values; any other type is dropped
     * without notice, so a List value never reaches the receiver.
     */
    private fun convertMapToBundle(map: Map<String, Any>): android.os.Bundle {
        return android.os.Bundle().apply {
            map.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    else -> { }
                }
            }
        }
    }
}
