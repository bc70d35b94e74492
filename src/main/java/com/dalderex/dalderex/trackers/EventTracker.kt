/*
 * Contract for reporting app analytics: plain or parameterised TypeEvent events, protocol and
 * country choices, traffic-threshold and VPN-state updates, errors and install-referrer details.
 * Callers pass raw values, and implementations decide which event, if any, gets logged.
 */
package com.dalderex.dalderex.trackers

import android.os.Bundle
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.VpnProtocolMode

interface EventTracker {
    fun trackEvent(event: TypeEvent)

    fun trackEvent(event: TypeEvent, data: String)

    fun trackEvent(event: TypeEvent, bundle: Bundle)

    fun trackProtocolModeSelected(mode: VpnProtocolMode)

    fun trackEventCountryPressed(code: String, countryName: String)

    /**
     * Tracker compares trafficBytes against its 50 MiB limit on every call.
     */
    fun trackTrafficEvents(trafficBytes: Long)

    fun trackVpnStateEvents(state: ExtVpnState)

    fun trackError(err: Throwable)

    fun trackReferrer(referrerUrl: String, referrerClickTime: Long, appInstallTime: Long, instantExperienceLaunched: Boolean)
}
