/*
 * Settings shared by the analytics receiver and worker: work tag, retry cap and initial backoff.
 */
package com.dalderex.dalderex.trackers

object AnalyticsConstants {
    const val WORK_TAG_ANALYTICS = "analytics_work"
    const val MAX_RETRY_ATTEMPTS = 3
    const val INITIAL_BACKOFF_SECONDS = 5L
}
