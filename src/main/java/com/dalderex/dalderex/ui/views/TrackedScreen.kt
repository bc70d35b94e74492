/*
 * Two overloads report a screen event through OneTimeScreenEvent, one for the common tracker types
 * and one for the app's own trackers.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.runtime.Composable
import com.common.OneTimeScreenEvent

/**
 * Tracks type each time the screen's lifecycle reaches ON_START.
 */
@Composable
fun TrackedScreen(type: com.common.TypeEvent, tracker: com.common.EventTracker) {
    OneTimeScreenEvent { tracker.trackEvent(type) }
}

/**
 * Same behaviour as the overload above, for the app's own TypeEvent and EventTracker types.
 */
@Composable
fun TrackedScreen(
    type: com.dalderex.dalderex.trackers.TypeEvent,
    tracker: com.dalderex.dalderex.trackers.EventTracker
) {
    OneTimeScreenEvent { tracker.trackEvent(type) }
}
