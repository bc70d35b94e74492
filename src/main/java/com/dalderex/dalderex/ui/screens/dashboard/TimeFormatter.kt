/*
 * Formats durations for the dashboard. Time elapsed since a start timestamp becomes hh:mm:ss,
 * capped at MAX_TIME. A millisecond count becomes locale-formatted hh:mm:ss. Remaining time
 * becomes mm:ss, unless it equals the full limit, in which case a string resource is shown.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class TimeFormatter @Inject constructor(
    @ApplicationContext val context: Context
) {
    companion object {
        const val MAX_TIME = "99:59:59+"
    }

    private fun Long.to2DigitString(): String {
        return toString().padStart(2, '0')
    }

    fun formatTime(startTime: Long): String {
        // Example: 3,725,000 ms elapsed gives sec 3725, min 2 and hour 1, so the result is
        // 01:02:05.
        val timeMs = System.currentTimeMillis() - startTime
        var sec = timeMs / 1000
        val min = (sec / 60) % 60
        val hour = sec / 60 / 60

        sec %= 60

        // Above 99 hours, two hour digits no longer fit, so the capped text is returned; exactly
        // 99 hours still formats.
        if (hour > 99) {
            return MAX_TIME
        }

        return if (hour == 0L) {
            "00:${min.to2DigitString()}:${sec.to2DigitString()}"
        } else {
            "${hour.to2DigitString()}:${min.to2DigitString()}:${sec.to2DigitString()}"
        }
    }

    /**
     * Hours are not capped here, so 360,000,000 ms prints 100:00:00.
     */
    fun msToTime(ms: Long): String {
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        val locale: Locale = Locale.getDefault()
        return String.format(locale, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun formatLeftTime(leftMs: Long, fullLimit: Long, fullLimitStringRes: Int): String {
        // Only exact equality picks the full-limit text; minutes are not wrapped into hours, so
        // 3,725,000 ms gives 62:05.
        if (leftMs != fullLimit) {
            var sec = leftMs / 1000
            var min = sec / 60

            sec %= 60

            // Negative remaining time clamps to 00:00; for example, -61,000 ms gives min -1 and
            // sec -1, and both become 0.
            if (min < 0) {
                min = 0
            }
            if (sec < 0) {
                sec = 0
            }

            return "${min.to2DigitString()}:${sec.to2DigitString()}"
        } else {
            return context.getString(fullLimitStringRes)
        }
    }

}
