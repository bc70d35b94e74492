/*
 * Builds the localized texts of the bonus box game from Resources and the ConfigAds probability
 * list. Each option time in milliseconds is converted with msToMin and msToHours, and the hour
 * wording wins whenever the hour count is positive. bonusUpTo returns only the longest option,
 * pickAbox lists every nonzero option in config order inside a styled prompt, and the other
 * methods format a single count.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

import android.content.res.Resources
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.common.ConfigAds
import com.dalderex.dalderex.R
import com.dorrotra.sdk.repo.msToHours
import com.dorrotra.sdk.repo.msToMin
import javax.inject.Inject

class BonusGameTextFormatter @Inject constructor(
    private val resources: Resources,
) {
    fun textAlreadyAdded(guaranteedTime: Int): String {
        return resources.getString(R.string.game_min_already_added, guaranteedTime)
    }

    fun bonusUpTo(adsConfigAds: ConfigAds): String {
        val ret = ArrayList<String>()
        // The ascending sort by time makes the last added entry the longest option, and that entry
        // is the one returned.
        adsConfigAds.listProbabilities.sortedBy {
            it.time
        }.forEachIndexed { _, option ->
            val mins = msToMin(option.time).toInt()
            val hours = msToHours(option.time).toInt()

            // Options that convert to zero minutes and zero hours are dropped, so they produce no
            // text.
            if (mins != 0 || hours != 0) {
                val min = when (hours > 0) {
                    true -> resources.getQuantityString(R.plurals.game_bonus_up_to, hours, hours)
                    false -> resources.getQuantityString(R.plurals.game_bonus_dimention_min, mins, mins)
                }
                ret.add(min)
            }
        }
        // Throws IndexOutOfBoundsException when every option was dropped and ret is empty.
        return ret[ret.size - 1]
    }

    fun pickAbox(adsConfigAds: ConfigAds): AnnotatedString {
        val res = StringBuilder()
        adsConfigAds.listProbabilities.forEachIndexed { index, value ->

            val mins = msToMin(value.time)
            val hours = msToHours(value.time)

            if (mins != 0L || hours != 0L) {

                val minStr = when (hours > 0) {
                    true -> resources.getString(R.string.game_hour, hours)
                    false -> resources.getString(R.string.game_min, mins)
                }

                res.append(minStr)
                // A comma follows every entry except the one at the last list index, so three
                // shown options read as first, second, third, with a trailing space.
                if (adsConfigAds.listProbabilities.size > index.inc()) {
                    res.append(",")
                }
                res.append(" ")
                res.toString().trim()
            }
        }
        Log.d("Bonus", "strList=$res")

        val start = resources.getString(R.string.game_pick_a_box_p_start)
        val end = resources.getString(R.string.game_pick_a_box_p_end)

        // The prompt start and end stay white, while the joined option list uses the accent color,
        // with one space after the start.
        return buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = Color.White
                )
            ) {
                append(start)
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = Color(0xFF27CD6F)
                )
            ) {
                append(res)
            }
            withStyle(
                SpanStyle(
                    color = Color.White
                )
            ) {
                append(end)
            }
        }
    }

    fun bottomLine(guaranteedTime: Int): String {
        return resources.getQuantityString(
            R.plurals.game_your_extra_bonus_added,
            guaranteedTime,
            guaranteedTime
        )
    }

    fun boxLabel(timeMs: Long): String {

        val min = msToMin(timeMs).toInt()
        val hrs = msToHours(timeMs).toInt()

        Log.d("Bonus", "timeMs=$timeMs =>[$min,$hrs]")

        // For example, if hrs is 2 the hour plural is used and min is ignored; the minute plural
        // applies only when hrs is 0 or below.
        return if (hrs > 0) {
            resources.getQuantityString(R.plurals.game_bonus_dimention_hours, hrs, hrs)
        } else {
            resources.getQuantityString(R.plurals.game_bonus_dimention_min, min, min)
        }
    }

}
