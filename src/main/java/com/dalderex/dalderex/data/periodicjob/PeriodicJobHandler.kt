/*
 * Contract for starting and stopping a repeating background job.
 */
package com.dalderex.dalderex.data.periodicjob

interface PeriodicJobHandler {
    fun startPeriodicJob()
    fun stopPeriodicJob()
}
