/*
 * Turns a billing period code into the text shown for a plan, using localized strings for four
 * known codes.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.content.res.Resources
import com.dalderex.dalderex.R
import com.dorrotra.sdk.api.billing_and_licences.PeriodType
import javax.inject.Inject

class PlansNameFormatter @Inject constructor(
    val resources: Resources
) {
    fun mapPeriodToName(period: String): String {
        return when (period) {
            "p1m" -> resources.getString(R.string.perod_1m)
            "p6m" -> resources.getString(R.string.perod_6m)
            "p1y" -> resources.getString(R.string.perod_1y)
            "p3d" -> resources.getString(R.string.perod_3d)
            // The SDK's unknown-period label maps to an empty string; any other unmatched code is
            // returned unchanged, so "p2w" displays as "p2w".
            PeriodType.UNKNOWN.label -> ""
            else -> period
        }
    }
}
