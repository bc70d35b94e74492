/*
 * Turns backend licence data into a LicenceUI for the profile screen. The title is the localized
 * subscription heading. The tariff name comes from the tariff string when a productId is present,
 * and from hasIPR when it is not. A period name from PlansNameFormatter is then added in front of
 * the tariff name. The end date is the forever text or a formatted until-date. periodString only
 * passes the label on to the formatter.
 */
package com.dalderex.dalderex.ui.screens.profile

import android.content.res.Resources
import com.common.timeMsToFormat
import com.privenex.domain.entities.ExtBackendLicencesData
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.screens.purchasableplans.LicenceUI
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LicenseUIFactoryDaldeRex @Inject constructor(
    val resources: Resources,
    val plansNameFormatter: PlansNameFormatter
) :
    LicenseUIFactory {
    override fun generateLicenceUI(licencesData: ExtBackendLicencesData): LicenceUI {
        var title = resources.getString(R.string.subscription)
        var tariffName: String
        // With a productId, any tariff other than trial or basic, including unknown strings, shows
        // the unblockable name.
        if (licencesData.productId != null) {
            when (licencesData.tariff) {
                "unblockable" -> {
                    tariffName = resources.getString(R.string.unblockable)
                }

                "trial" -> {
                    // Only trial replaces the default subscription heading.
                    title = resources.getString(R.string.trial_active_3_days)
                    tariffName = resources.getString(R.string.trial)
                }

                "basic" -> tariffName = resources.getString(R.string.basic)
                else -> {
                    tariffName = resources.getString(R.string.unblockable)
                }
            }
        } else {
            tariffName = if (licencesData.hasIPR) {
                resources.getString(R.string.unblockable)
            } else {
                resources.getString(R.string.free)
            }
        }

        val period = periodString(licencesData.period.label)
        // For a period name P and tariff "Basic", the result is "P basic". An empty period name
        // leaves the tariff name unchanged.
        tariffName = if (period.isNotEmpty()) {
            "$period ${tariffName.lowercase()}"
        } else {
            tariffName
        }

        // Both null and zero endAt count as no expiry. Because of this, the else branch always has
        // a non-null endAt.
        val untilDate = if (licencesData.endAt == 0L || licencesData.endAt == null) {
            resources.getString(R.string.forever_date)
        } else {
            // The one-day shift subtracts 86,400,000 ms. For example, an endAt of 1,000,000,000 is
            // displayed as 913,600,000.
            if (licencesData.tariff == "trial") {
                // Trial end date is shown one day before the actual end
                String.format(
                    resources.getString(R.string.until_date),
                    timeMsToFormat(
                        ((licencesData.endAt ?: 0L) - TimeUnit.DAYS.toMillis(1L))
                    )
                )
            } else {
                String.format(
                    resources.getString(R.string.until_date),
                    timeMsToFormat(licencesData.endAt)
                )
            }
        }

        // trim removes the space the period prefix could leave when a name ends up blank.
        return LicenceUI(
            tariffName.trim(),
            title,
            untilDate,
            extBackendLicencesData = licencesData,
        )
    }

    fun periodString(pStr: String): String = plansNameFormatter.mapPeriodToName(pStr)
}
