/*
 * Turns backend product records and Play Billing ProductDetails into per-period plan rows for the
 * purchasable-plans screen. getPlansByPeriod orders backend products from the longest period to
 * the shortest and groups them by period. From each group it takes one basic and one unlock
 * product, checks each against the user's licences, and converts each into a PlanDataUI through
 * dataToUI. Prices come from the ProductDetails whose productId equals the product's sku, and
 * otherwise from the backend amount and currency, with PurchaseFactory doing the formatting. The
 * companion helpers build localized per-period strings from Resources and need no instance.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.content.res.Resources
import com.android.billingclient.api.ProductDetails
import com.privenex.domain.entities.ExtBackendLicencesData
import com.privenex.domain.entities.ExtBackendProductData
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.screens.paywall.PurchaseFactory
import com.dorrotra.sdk.api.billing_and_licences.PeriodType
import java.util.Locale
import javax.inject.Inject

class PlansFactory @Inject constructor(
    private val resources: Resources,
    private val purchaseFactory: PurchaseFactory,
) {
    companion object {
        /**
         * Picks the template for "p1m", "p6m" or "p1y" and puts priceString into it; any other
         * period, such as "p3m", yields an empty string.
         */
        fun priceStringWithPeriod(period: String, priceString: String, resources: Resources): String {
            val ret = when (period) {
                "p1m" -> {
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_per_period_1m),
                        priceString
                    )
                }

                "p6m" -> {
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_per_period_6m),
                        priceString
                    )
                }

                "p1y" -> {
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_per_period_1y),
                        priceString
                    )
                }

                else -> ""
            }
            return ret
        }

        /**
         * dataToUI uses this text as the subscription description of every plan card it builds.
         */
        fun limitDescription(resources: Resources): String {
            val ret = resources.getString(R.string.purchase_description_limitation)
            return ret
        }

        /**
         * Produces two lines: the period-specific price text and then the limitation text; an
         * unknown period leaves the first line empty, so the result starts with "\n".
         */
        fun getSubDescriptionString(period: String, priceString: String, resources: Resources): String {
            val price = when (period) {
                "p1m" -> {
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_description_price_1m),
                        priceString
                    )
                }

                "p6m" -> {
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_description_price_6m),
                        priceString
                    )
                }

                "p1y" -> {
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_description_price_1y),
                        priceString
                    )
                }

                else -> ""
            }
            val purchase_description_limitation =
                resources.getString(R.string.purchase_description_limitation)
            return "${price}\n${purchase_description_limitation}"
        }
    }

    /**
     * Returns the distinct period labels ordered longest first, paired with one PeriodWithPlan per
     * label in the same order; for example, periods p1m, p1y, p1m give [p1y, p1m].
     */
    fun getPlansByPeriod(
        purchasedLicences: List<ExtBackendLicencesData> = listOf(),
        backProds: List<ExtBackendProductData>,
        prods: List<ProductDetails>,
    ): Pair<List<String>, List<PeriodWithPlan>> {
        val ret: MutableList<PeriodWithPlan> = mutableListOf()
        // sortedByDescending is stable, so products sharing a period keep their input order, and
        // that order decides which basic or unlock product is picked first.
        val sortedProductsList = backProds.sortedByDescending { i -> periodForSortingMonths(i.period) }

        val uniquePeriod: MutableList<String> = mutableListOf()
        sortedProductsList.forEach { u ->
            if (!uniquePeriod.contains(u.period)) {
                uniquePeriod.add(u.period)
            }
        }

        // This mutable copy is consumed period by period, so each search runs over fewer products.
        val prodsForPeriod: MutableList<ExtBackendProductData> = mutableListOf()
        prodsForPeriod.addAll(sortedProductsList)

        for (i in uniquePeriod) {
            val periodForPlans: MutableList<ExtBackendProductData> = mutableListOf()
            // Moves every product with period i out of prodsForPeriod into periodForPlans; only
            // the first basic and the first unlock product of the group are used below.
            var t: ExtBackendProductData? = prodsForPeriod.firstOrNull { f -> f.period == i }
            while (t != null) {
                periodForPlans.add(t)
                t = prodsForPeriod.firstOrNull { f -> f.period == i }
                t?.let { tt -> prodsForPeriod.remove(tt) }
            }

            // When a period has no basic product, this is null, so basicItem is null and
            // isPurchasedBasic is false.
            val basic = periodForPlans.firstOrNull { f -> f.tariff == "basic" }
            // The "unblockable" and "blackwolf" tariffs both count as the unlock plan.
            val unlock = periodForPlans.firstOrNull { f -> f.tariff == "unblockable" || f.tariff == "blackwolf" }

            val basicPurchased = isPurchased(basic, purchasedLicences)
            val unblockPurchased = isPurchased(unlock, purchasedLicences)

            // The id is taken from the first sorted product of this period, which always exists
            // because i came from that list; periodMonths uses the same mapping as the sort, so
            // unknown periods get 0.
            ret.add(
                PeriodWithPlan(
                    id = sortedProductsList.firstOrNull { it.period == i }?.id ?: "",
                    periodStr = i,
                    periodMonths = periodForSortingMonths(i),
                    basicItem = dataToUI(basic, prods),
                    isPurchasedBasic = basicPurchased,
                    unblockableItem = dataToUI(unlock, prods),
                    isPurchasedUnblockable = unblockPurchased
                )
            )

        }
        return uniquePeriod to ret
    }

    /**
     * Returns null for a missing product, which leaves that slot of the period row empty.
     */
    private fun dataToUI(
        extData: ExtBackendProductData?,
        prods: List<ProductDetails>
    ): PlanDataUI? {
        extData ?: return null

        // Any tariff other than "basic", meaning "unblockable" or "blackwolf" here, gets the
        // unblockable title.
        val title = if (extData.tariff == "basic") {
            resources.getString(R.string.basic)
        } else {
            resources.getString(R.string.unblockable)
        }
        // A free trial takes precedence over the basic sale text; an unlock product without a
        // trial gets an empty description.
        val description = when {
            extData.hasFreeTrial -> String.format(
                resources.getString(R.string.has_free_trial_for_period),
                extData.freeTrialPeriod.toString()
            )
            extData.tariff == "basic" -> resources.getString(R.string.sale_30)
            else -> ""
        }
        val priceString = getPriceString(extData, prods)
        val priceMonth = getPriceStringMonth(extData, prods)
        // The auto-renewal text is what gets passed positionally as peMonthPriceString.
        val pricePerMonth = resources.getString(R.string.purchase_auto_renewal)

        // The price from getPriceString is wrapped a second time in the per-period template for
        // the product's period.
        return PlanDataUI(
            title = title,
            description = description,
            priceString = priceStringWithPeriod(extData.period, priceString, resources),
            pricePerMonth,
            extData,
            subsDescription = limitDescription(resources)
        )
    }

    /**
     * Looks up the store product whose productId matches the backend sku.
     */
    private fun getPriceString(extData: ExtBackendProductData, fromProds: List<ProductDetails>): String {
        val tariff = extData.sku
        val prod = fromProds.firstOrNull { it.productId == tariff }

        if (prod == null) {// Если не нашли в настоящем информацию то делаем из того что есть
            // The backend amount is read as hundredths; for example, 4800 becomes 48.0, and
            // dividing by 12 gives 4.0 for the per-month template.
            val priceFormatted = extData.amount.toFloat() / 100
            val mOffer = extData.currency
            val ret = purchaseFactory.formatPriceCurrencyCode(mOffer, priceFormatted / 12)
            return String.format(
                Locale.getDefault(),
                resources.getString(R.string.purchase_per_month_formatted),
                ret
            )
        }

        // Only the first subscription offer is read.
        val selectedOfferIndex = 0

        val offerDetail = prod.subscriptionOfferDetails?.get(selectedOfferIndex)
        // Skips zero-priced phases, such as a free trial, so the first paid phase sets the price.
        val mpricingPhase: ProductDetails.PricingPhase? =
            offerDetail?.pricingPhases?.pricingPhaseList?.firstOrNull { f -> f.priceAmountMicros != 0L }
        // Converts micros to currency units, for example 4_990_000 becomes 4.99; without a phase
        // the value is 0.
        val mPriceFormatted = (mpricingPhase?.priceAmountMicros ?: 0) / 1_000_000.toFloat()
        val formatDefault = resources.getString(R.string.purchase_default_formatted)
        return purchaseFactory.formatPriceFull(mpricingPhase, mPriceFormatted, formatDefault)
    }

    /**
     * The fallback formats the whole backend amount, for example 4800 becomes 48.0, and does not
     * divide by months.
     */
    private fun getPriceStringMonth(extData: ExtBackendProductData, fromProds: List<ProductDetails>): String {
        val tariff = extData.sku
        val prod = fromProds.firstOrNull { it.productId == tariff }

        if (prod == null) {// Если не нашли в настоящем информацию то делаем из того что есть
            val priceFormatted = extData.amount.toFloat() / 100
            val mOffer = extData.currency
            return  purchaseFactory.formatPriceCurrencyCode(mOffer, priceFormatted)
        }

        val selectedOfferIndex = 0

        val offerDetail = prod.subscriptionOfferDetails?.get(selectedOfferIndex)
        val mpricingPhase: ProductDetails.PricingPhase? =
            offerDetail?.pricingPhases?.pricingPhaseList?.firstOrNull { f -> f.priceAmountMicros != 0L }
        // Divides the paid phase price by the months in its billing period; for example,
        // 47_990_000 micros billed yearly gives 47.99 / 12, about 4.0 per month.
        val mPriceFormatted = (mpricingPhase?.priceAmountMicros ?: 0) / (1_000_000.toFloat() * getMonthsCountByBillingPeriod(mpricingPhase?.billingPeriod))
        val formatDefault = resources.getString(R.string.purchase_per_month_formatted)
        return purchaseFactory.formatPriceFull(mpricingPhase, mPriceFormatted, formatDefault)
    }

    private fun getMonthsCountByBillingPeriod(billingPeriod: String?): Int {
        // The period is lowercased before it is compared with the PeriodType labels; a null or
        // unmatched period counts as 1 month, so the divisor is never zero.
        val lowerPeriod = billingPeriod?.lowercase(Locale.getDefault())

        return when {
            lowerPeriod ==  PeriodType.P1Y.label -> 12
            lowerPeriod ==  PeriodType.P6M.label -> 6
            lowerPeriod ==  PeriodType.P3M.label -> 3
            lowerPeriod ==  PeriodType.P1M.label -> 1
            else -> 1
        }
    }
}
