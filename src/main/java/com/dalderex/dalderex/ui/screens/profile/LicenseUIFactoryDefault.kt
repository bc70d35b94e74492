/*
 * Maps backend licence data to a LicenceUI in one step, with no period prefix and no productId or
 * hasIPR check. The tariff string chooses the localized name: blackwolf counts as unblockable, and
 * unknown values fall back to free. Trial also replaces the subscription heading. The end date is
 * the forever text for zero, otherwise a formatted until-date, shifted back one day for trials.
 */
package com.dalderex.dalderex.ui.screens.profile

import android.content.res.Resources
import com.common.timeMsToFormat
import com.privenex.domain.entities.ExtBackendLicencesData
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.screens.purchasableplans.LicenceUI
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LicenseUIFactoryDefault @Inject constructor(val resources: Resources) :
    LicenseUIFactory {
    override fun generateLicenceUI(licencesData: ExtBackendLicencesData): LicenceUI {
        var title = resources.getString(R.string.subscription)
        var tariffName = when (licencesData.tariff) {
            "unblockable", "blackwolf" -> {
                resources.getString(R.string.unblockable)
            }

            "trial" -> {
                title = resources.getString(R.string.trial_active_3_days)
                resources.getString(R.string.trial)
            }

            "basic" -> {
                resources.getString(R.string.basic)
            }

            else -> {
                resources.getString(R.string.free)
            }
        }

        // Only zero means forever here. Unlike the DaldeRex factory, a null endAt goes on to the
        // formatting branches.
        val endDate = if (licencesData.endAt == 0L) {
            resources.getString(R.string.forever_date)
        } else {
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
                    resources.getString(R.string.until_date), timeMsToFormat(licencesData.endAt)
                )
            }
        }

        // The tariff name goes into the title slot, and the subscription heading goes into
        // subscriptionTitle.
        return LicenceUI(
            title = tariffName,
            subscriptionTitle = title,
            dateUntil = endDate,
            extBackendLicencesData = licencesData,
        )
    }

}
