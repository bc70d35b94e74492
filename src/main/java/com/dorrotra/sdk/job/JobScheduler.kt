/*
 * A contract for delayed, repeating suspend actions that return a cancellable handle.
 */
package com.dorrotra.sdk.job

import kotlinx.coroutines.CoroutineScope

interface JobScheduler {
    fun schedule(tag: String, initialDelay: Long, freq: Long,
                 action: suspend CoroutineScope.() -> Unit): ScheduledJob
}
