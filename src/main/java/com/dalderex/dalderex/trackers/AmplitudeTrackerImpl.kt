/*
 * Forwards each event name to the injected Amplitude client, printing it to standard output first,
 * but only while the injected flow config reports the Amplitude tracker as enabled.
 */
package com.dalderex.dalderex.trackers

import com.amplitude.android.Amplitude
import com.common.ScreenFlowConfig
import javax.inject.Inject

@Suppress("MagicNumber")
class AmplitudeTrackerImpl @Inject constructor(private val amplitude: Amplitude, private val flowConfig: ScreenFlowConfig) : AmplitudeTracker {
    override fun track(event: String) {
        if (flowConfig.hasAmplitudeTracker()) {
            println("${AmplitudeTracker::class.java.name}  $event")
            amplitude.track(event)
        }
    }

}
