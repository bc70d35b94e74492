/*
 * A handle whose cancel stops further runs of a scheduled job.
 */
package com.dorrotra.sdk.job

interface ScheduledJob {
    fun cancel()
}
