/*
 * Contract for analytics reporting: named events with optional Bundle or string payloads, country
 * picks, errors, install referrer details, traffic byte counts, VPN protocol choices and VPN state
 * changes.
 */
package com.common

import android.os.Bundle
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.VpnProtocolMode

interface EventTracker {
    fun trackEventCountryPressed(code:String, countryName:String)
    fun trackEvent(event:TypeEvent)
    fun trackEvent(event:TypeEvent, bundle:Bundle)
    fun trackEvent(event:TypeEvent, data:String)
    fun trackError(err:Throwable)
    fun trackReferrer(
        referrerUrl:String?,
        referrerClickTime:Long,
        appInstallTime:Long,
        instantExperienceLaunched:Boolean
    )
    fun trackTrafficEvents(trafficBytes:Long)
    fun trackProtocolModeSelected(mode:VpnProtocolMode)
    fun trackVpnStateEvents(state:ExtVpnState)
}
