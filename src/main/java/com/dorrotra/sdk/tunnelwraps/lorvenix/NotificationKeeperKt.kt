/*
 * Formats an epoch-millisecond time as text in the device's default locale and time zone.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun timeMsToFormat(timeMs:Long?, pattern: String = "d MMM yyyy"): String {
    if (timeMs == null) {
        // A null time gives an empty string rather than an error.
        return ""
    } else {
        val d = Date(timeMs)
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.timeZone = Calendar.getInstance().timeZone
        return formatter.format(d)
    }
}
