/*
 * Implements EventTracker on top of Firebase Analytics. Every public method that logs goes through
 * logEvent, which sends the TypeEvent's toString name with a Bundle to FirebaseAnalytics and
 * writes a debug line. Country, protocol and referrer calls map their arguments to a fixed
 * TypeEvent and its parameters. trackTrafficEvents and trackVpnStateEvents keep per-instance state
 * in trafficSent and lastState, so repeated calls log only when a threshold is crossed or the
 * state changes.
 */
package com.dalderex.dalderex.trackers

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.VpnProtocolMode
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Event tracking
 */
@Suppress("MagicNumber")
class Tracker(
    val context: Context
) : EventTracker {

    companion object {
        const val DEFAULT_CATEGORY = "Action"
        const val DEFAULT_SCREEN_NAME = "Default"
        /**
         * 1024 * 1024 * 50 = 52,428,800 bytes, held as an Int and compared against the Long
         * traffic count.
         */
        const val TRAFFIC_LIMIT = 1024 * 1024 * 50
    }

    /**
     * Previous state seen by trackVpnStateEvents; it is null until the first call, so the first
     * state is only recorded and never logged.
     */
    private var lastState: ExtVpnState? = null
    /**
     * Set after the over-limit event is logged and cleared once traffic drops below the limit, so
     * every new upward crossing logs again.
     */
    private var trafficSent = false
    /**
     * Obtained once from the context when the tracker is constructed.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * With the default Bundle.EMPTY, the event is sent with no parameters.
     */
    private fun logEvent(event: String, bundle: Bundle = Bundle.EMPTY) {
        logGAEvent(event, bundle)
        Log.d("EventTracker", "event => $event")
    }

    private fun trackLogicEvent(event: TypeEvent) {
        logEvent(event.toString())
    }

    private fun logGAEvent(eventName: String, bundle: Bundle = Bundle.EMPTY) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun trackEvent(event: TypeEvent) {
        logEvent(event.toString())
    }

    /**
     * The data is sent as the "data" parameter, so ClickCountry with "France" is logged as
     * ClickCountry with data "France".
     */
    override fun trackEvent(event: TypeEvent, data: String) {
        logEvent(event.toString(), Bundle().apply { putString("data", data) })
    }

    override fun trackEvent(event: TypeEvent, bundle: Bundle) {
        logEvent(event.toString(), bundle)
    }

    override fun trackProtocolModeSelected(mode: VpnProtocolMode) {
        // When is used as an expression here, so it must cover every VpnProtocolMode, and each
        // mode maps to exactly one lower-cased SETTINGS_CHOOSE event.
        val event = when (mode) {
            VpnProtocolMode.AutoMode -> TypeEvent.SETTINGS_CHOOSE_AUTO
            VpnProtocolMode.WireGuardMode -> TypeEvent.SETTINGS_CHOOSE_WIREGUARD
            VpnProtocolMode.LorveNixMode -> TypeEvent.SETTINGS_CHOOSE_LORVENIX
        }
        trackEvent(event)
    }

    override fun trackEventCountryPressed(code: String, countryName: String) {
        // Eight codes get their own MAIN_PAGE_CHANGE event and ignore countryName. Matching is
        // exact and case-sensitive, so "us" or an empty code falls through to ClickCountry
        // carrying the country name.
        when (code) {
            "US" -> {
                // USA
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_USA)
            }
            "GB" -> {
                // UK
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_UK)
            }
            "DE" -> {
                // GERMANY
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_GERMANY)
            }
            "PL" -> {
                // Poland
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_POLAND)
            }
            "JP" -> {
                // Japan
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_JAPAN)
            }
            "TR" -> {
                // Turkey
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_TURKEY)
            }
            "IN" -> {
                // India
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_INDIA)
            }
            "CA" -> {
                // CANADA
                trackEvent(TypeEvent.MAIN_PAGE_CHANGE_CANADA)
            }

            else -> trackEvent(TypeEvent.ClickCountry, countryName)
        }
    }

    /**
     * Edge-triggered: calls with 10 MB, 60 MB and 70 MB log once, at 60 MB. A later 5 MB call
     * resets the flag, so a following 55 MB call logs again.
     */
    override fun trackTrafficEvents(trafficBytes: Long) {
        if (trafficBytes >= TRAFFIC_LIMIT) {
            if (!this.trafficSent) {
                Log.d("EventTracker", "======> logic event send => $trafficBytes")
                trackLogicEvent(TypeEvent.LogicTrafficMore50MB)
                this.trafficSent = true
            }
        }
        if (trafficBytes < TRAFFIC_LIMIT) {
            if (this.trafficSent) {
                Log.d("EventTracker", "======> trafficSent = false")
                this.trafficSent = false
            }
        }
    }

    override fun trackVpnStateEvents(state: ExtVpnState) {
        // Repeating the same state does nothing, so each transition is evaluated once.
        if (state != lastState) {
            lastState?.let {
                when {
                    // Any change into CONNECTED counts as a connect, whatever the previous state
                    // was.
                    state == ExtVpnState.CONNECTED -> {
                        this.trackLogicEvent(TypeEvent.LogicConnect)
                    }
                    // A disconnect is logged only when leaving CONNECTED or DISCONNECTING for IDLE
                    // or an ERROR. Every other transition just updates lastState.
                    state == ExtVpnState.IDLE && it == ExtVpnState.CONNECTED -> {
                        this.trackLogicEvent(TypeEvent.LogicDisconnect)
                    }
                    state == ExtVpnState.IDLE && it == ExtVpnState.DISCONNECTING -> {
                        this.trackLogicEvent(TypeEvent.LogicDisconnect)
                    }

                    // ERROR is matched by type, so any ERROR instance qualifies. Whether two ERROR
                    // values count as a change depends on their equality in the check above.
                    state is ExtVpnState.ERROR && it == ExtVpnState.CONNECTED -> {
                        this.trackLogicEvent(TypeEvent.LogicDisconnect)
                    }
                    state is ExtVpnState.ERROR && it == ExtVpnState.DISCONNECTING -> {
                        this.trackLogicEvent(TypeEvent.LogicDisconnect)
                    }
                }
            }
            // Stored only after the branches run, so they compare against the previous state.
            lastState = state
        }
    }

    override fun trackError(err: Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        err.printStackTrace(pw)
    }

    override fun trackReferrer(
        referrerUrl: String,
        referrerClickTime: Long,
        appInstallTime: Long,
        instantExperienceLaunched: Boolean
    ) {
        // Sent as the GAReferrer event, with the four referrer values as typed Bundle parameters
        // under fixed keys.
        trackEvent(TypeEvent.GAReferrer, Bundle().apply {
            putString("referrerUrl", referrerUrl)
            putLong("referrerClickTime", referrerClickTime)
            putLong("appInstallTime", appInstallTime)
            putBoolean("instantExperienceLaunched", instantExperienceLaunched)
        })
    }

}
