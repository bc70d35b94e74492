/*
 * Single-method event sink; EMPTY implements it by silently ignoring every event.
 */
package com.dalderex.dalderex.trackers

interface AmplitudeTracker {
    fun track(event:String)
    companion object {
        val EMPTY = object : AmplitudeTracker {
            override fun track(event:String) {

            }
        }
    }
}
