/*
 * Formats epoch milliseconds as text in the device's default locale and time zone; a null time
 * gives an empty string.
 */
@file:JvmName("TimeFomatersKt")

package com.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun timeMsToFormat(timeMs: Long?, pattern: String = "d MMM yyyy"): String {
    if (timeMs == null) return ""

    val date = Date(timeMs)

    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    formatter.timeZone = Calendar.getInstance().timeZone

    return formatter.format(date)
}
