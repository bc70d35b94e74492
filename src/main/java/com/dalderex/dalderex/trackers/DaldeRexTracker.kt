/*
 * Sends app and VPN events to Firebase Analytics through the EventTracker interface. Each public
 * tracking method turns its input into a TypeEvent name, sometimes with a Bundle, and passes it
 * through logEvent. Two fields keep state between calls. trafficSent limits the traffic event to
 * one per crossing of TRAFFIC_LIMIT, and lastState lets each VPN state be compared with the one
 * before it.
 */
package com.dalderex.dalderex.trackers

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.common.EventTracker
import com.common.TypeEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.VpnProtocolMode
import java.io.PrintWriter
import java.io.StringWriter

class DaldeRexTracker(
    val context: Context
) : EventTracker {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Null until the first state arrives; that first state is stored without sending any event.
     */
    private var lastState: ExtVpnState? = null
    /**
     * True from the moment the traffic event is sent until usage falls below the limit again.
     */
    private var trafficSent = false

    /**
     * Tries first with params, then again with no params. If the second attempt also throws, the
     * error is swallowed, unless the event name is longer than 40 characters, in which case it is
     * rethrown. The debug log at the end runs whenever nothing was rethrown.
     */
    private fun logEvent(event: String, params: Bundle = Bundle.EMPTY) {
        try {
            logGAEvent(event, params)
        } catch (e: Throwable) {
            Log.e("EventTracker", "event => $e")
            try {
                logGAEvent(event)
            } catch (e: Throwable) {
                Log.e("EventTracker", "just event => $e")
                if (event.length > 40) {
                    throw e
                }
            }
        }
        Log.d("EventTracker", "event => $event")
    }

    private fun trackLogicEvent(event: TypeEvent) {
        logEvent(event.toString())
    }

    private fun logGAEvent(event: String, params: Bundle = Bundle.EMPTY) {
        firebaseAnalytics.logEvent(event, params)
    }

    override fun trackEvent(event: TypeEvent) {
        logEvent(event.toString())
    }

    override fun trackEvent(event: TypeEvent, data: String) {
        // The single string goes under the "data" key.
        logEvent(event.toString(), Bundle().apply { putString("data", data) })
    }

    override fun trackEvent(event: TypeEvent, bundle: Bundle) {
        logEvent(event.toString(), bundle)
    }

    override fun trackProtocolModeSelected(mode: VpnProtocolMode) {
        // Because the when is exhaustive, adding a VpnProtocolMode value stops this from compiling
        // until the new value is mapped.
        val eventType = when (mode) {
            VpnProtocolMode.AutoMode -> TypeEvent.SETTINGS_CHOOSE_AUTO
            VpnProtocolMode.WireGuardMode -> TypeEvent.SETTINGS_CHOOSE_WIREGUARD
            VpnProtocolMode.LorveNixMode -> TypeEvent.SETTINGS_CHOOSE_LORVENIX
        }
        trackEvent(eventType)
    }

    override fun trackEventCountryPressed(code: String, countryName: String) {
        // Eight country codes have their own events. Any other code, for example "FR" with
        // "France", logs ClickCountry with the name as its data.
        when (code) {
            "GB" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_UK)
            "DE" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_GERMANY)
            "PL" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_POLAND)
            "JP" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_JAPAN)
            "CA" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_CANADA)
            "TR" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_TURKEY)
            "IN" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_INDIA)
            "US" -> trackEvent(TypeEvent.MAIN_PAGE_CHANGE_USA)
            else -> trackEvent(TypeEvent.ClickCountry, countryName)
        }
    }

    /**
     * Acts as an edge trigger. At 60 MB the event is sent once, and a later call at 70 MB sends
     * nothing. Only a drop below the limit, say to 10 MB, rearms it for the next crossing.
     */
    override fun trackTrafficEvents(trafficBytes: Long) {
        // уходит эвент логики, что использовано больше 50 Mb traffic
        if (trafficBytes >= TRAFFIC_LIMIT && !trafficSent) {
            Log.d("EventTracker", "======> logic event send => $trafficBytes")

            trackLogicEvent(TypeEvent.LogicTrafficMore50MB)
            trafficSent = true
        }
        if (trafficBytes < TRAFFIC_LIMIT && trafficSent) {
            Log.d("EventTracker", "======> trafficSent = false")
            trafficSent = false
        }
    }

    override fun trackVpnStateEvents(state: ExtVpnState) {
        // Repeated identical states are ignored, so each event marks a change.
        if (state != lastState) {
            if (lastState != null) {
                if (state == ExtVpnState.CONNECTED) {
                    // после успешного коннекта
                    trackLogicEvent(TypeEvent.LogicConnect)
                }
                // Taken as a whole, any move into IDLE or into any ERROR logs a disconnect,
                // whatever the earlier non-null state was.
                if ((state == ExtVpnState.IDLE && lastState == ExtVpnState.CONNECTED) || state == ExtVpnState.IDLE || (state is ExtVpnState.ERROR && lastState == ExtVpnState.CONNECTED) || state is ExtVpnState.ERROR) {
                    // После успешного дисконнета
                    trackLogicEvent(TypeEvent.LogicDisconnect)
                }
            }
            // Updated only on a change and after the events are sent, so the checks above still
            // see the previous state.
            lastState = state
        }
    }

    override fun trackError(err: Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        err.printStackTrace(pw)
    }

    override fun trackReferrer(
        referrerUrl: String?,
        referrerClickTime: Long,
        appInstallTime: Long,
        instantExperienceLaunched: Boolean
    ) {
        trackEvent(
            TypeEvent.GAReferrer,
            Bundle().apply {
                putString("referrerUrl", referrerUrl)
                putLong("referrerClickTime", referrerClickTime)
                putLong("appInstallTime", appInstallTime)
                putBoolean("instantExperienceLaunched", instantExperienceLaunched)
            }
        )
    }

    companion object {

        const val DEFAULT_CATEGORY = "Action"
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes. It is declared as Int but compared with the Long
         * traffic count.
         */
        const val TRAFFIC_LIMIT: Int = 50 * 1024 * 1024

        const val DEFAULT_SCREEN_NAME = "Default"
    }
}
