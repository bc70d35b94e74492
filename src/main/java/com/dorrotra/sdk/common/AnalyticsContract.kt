/*
 * Holds the shared analytics broadcast constants: the action, the permission a receiver must hold
 * to get the broadcast, and the extra keys FeatureAnalytics writes into each intent.
 */
package com.dorrotra.sdk.common

object AnalyticsContract {
    const val ACTION_ANALYTICS_EVENT = "com.dorrotra.sdk.ACTION_ANALYTICS_EVENT"
    const val PERMISSION_ANALYTICS = "com.dorrotra.sdk.permission.SEND_ANALYTICS"

    object Extras {
        const val EVENT_NAME = "extra_event_name"
        const val EVENT_PARAMS = "extra_event_params" // Bundle с параметрами
        const val TIMESTAMP = "extra_timestamp"
    }
}
