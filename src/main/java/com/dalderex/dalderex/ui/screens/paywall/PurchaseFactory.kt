/*
 * Turns Play Billing products wrapped as ProductExt, or backend product records, into ProductData
 * rows for paywall screens. The billing builders take the first non-zero pricing phase of a
 * product's first subscription offer. When there is none they fall back to the USD constants, and
 * they format amounts through formatPriceCurrencyCode into localized string templates.
 * getPriceStringMonth turns a phase price into a per-month figure, while PlansFactory and
 * PlansNameFormatter supply period names, period suffixes and descriptions. The class keeps no
 * mutable state, so its methods can be called in any order.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.content.res.Resources
import com.android.billingclient.api.ProductDetails
import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.entities.ProductData
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.repository.ProductExt
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansFactory
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class PurchaseFactory @Inject constructor(
    val resources: Resources,
    private val plansNameFormatter: PlansNameFormatter

) {
    companion object {
        const val DEFAULT_SKU = "basic_1y_usd"
        const val UNBLOCKABLE_1Y_SKU = "unblockable_1y_usd"
        /**
         * Stands in for the phase's micros amount when no non-zero phase exists, so it passes
         * through the same micros arithmetic as a real price.
         */
        const val DEFAULT_PRODUCT_PRICE = 3588L
        val DEFAULT_PRODUCT_CURRENCY = Currency.getInstance("USD")
    }

    /**
     * Returns at most one row, chosen by sku priority basic_1y_usd, then unblockable_1y_usd, then
     * blackwolf_1y_usd; if none of the three is in the list the result is empty.
     */
    fun getPurchasePaywallProduct(list: List<ProductExt>): MutableList<ProductData> {
        val paywallProducts = mutableListOf<ProductData>()
        var mainProduct = list.firstOrNull { it.sku == DEFAULT_SKU }
        if (mainProduct == null) {
            mainProduct = list.firstOrNull { it.sku == UNBLOCKABLE_1Y_SKU }
            if (mainProduct == null) {
                mainProduct = list.firstOrNull { it.sku == "blackwolf_1y_usd" }
            }
        }
        if (mainProduct != null) {
            // Only the first offer is examined. Zero-micros phases such as free trials are skipped
            // so the paid phase is used, and a null offer or phase list leaves price null.
            val price = mainProduct.details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull { pp ->
                pp.priceAmountMicros != 0L
            }
            val priceAmountMicros = price?.priceAmountMicros ?: DEFAULT_PRODUCT_PRICE
            val pricePhaseLong = getPriceStringMonth(priceAmountMicros, mainProduct)
            val priceStringMonth = resources.getString(R.string.purchase_per_month_formatted)
            val priceString1 = formatPriceFull(price, pricePhaseLong, priceStringMonth)
            // Converts micros to major units, e.g. 35,880,000 becomes 35.88.
            val priceFloat = (price?.priceAmountMicros ?: DEFAULT_PRODUCT_PRICE).toFloat() / 1000000f
            val priceStringFull = resources.getString(R.string.purchase_full_price_formatted)
            val priceString2 = formatPriceFull(price, priceFloat, priceStringFull)
            val priceStringDefault = resources.getString(R.string.purchase_default_formatted)
            val priceString3 = formatPriceFull(
                price,
                priceFloat,
                priceStringDefault
            )
            // The period-suffixed default price becomes the row's title, and the auto-renewal text
            // fills fullPriceFormatted.
            val priceWithPeriod = PlansFactory.priceStringWithPeriod(mainProduct.ext.period, priceString3, resources)
            val autoRenewal = resources.getString(R.string.purchase_auto_renewal)
            formatPriceFull(
                price,
                priceFloat,
                resources.getString(R.string.purchase_default_formatted)
            )
            val desc = PlansFactory.limitDescription(resources)

            // The single row is always preselected and never marked as discounted.
            paywallProducts.add(
                ProductData(
                    mainProduct.productId,
                    mainProduct.sku,
                    priceWithPeriod,
                    subDescription = plansNameFormatter.mapPeriodToName(mainProduct.ext.period),
                    price = priceAmountMicros,
                    fullPriceFormatted = autoRenewal,
                    period = plansNameFormatter.mapPeriodToName(mainProduct.ext.period),
                    selected = true,
                    hasDiscount = false,
                    discountValue = 0,
                    desc = desc
                )
            )
        }
        return paywallProducts
    }

    /**
     * Builds one row per product, titled with its per-month price except for blackwolf_1m_usd.
     */
    fun getPurchasePaywallProducts(list: List<ProductExt>): MutableList<ProductData> {
        val paywallProducts = mutableListOf<ProductData>()
        // Sorting ascending and then reversing puts the largest ext.amount first; products with
        // equal amounts come out in reverse of their input order.
        val filteredMainProduct = list.sortedBy { it.ext.amount }.reversed()
        for (pr in filteredMainProduct) {
            if (pr != null) {
                val price = pr.details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull { pp ->
                    pp.priceAmountMicros != 0L
                }
                val priceAmountMicros = price?.priceAmountMicros ?: DEFAULT_PRODUCT_PRICE
                val pricePhaseLong: Float = getPriceStringMonth(priceAmountMicros, pr)
                val priceStringMonth = resources.getString(R.string.purchase_per_month_formatted)
                val priceString2 = formatPriceFull(price, pricePhaseLong, priceStringMonth)
                val priceFloat = (price?.priceAmountMicros ?: DEFAULT_PRODUCT_PRICE).toFloat() / 1000000f
                val priceStringFull = resources.getString(R.string.purchase_full_price_formatted)
                val priceString3 = formatPriceFull(price, priceFloat, priceStringFull)
                val priceStringDefault = resources.getString(R.string.purchase_default_formatted)
                val priceStringDefaultFull = formatPriceFull(
                    price,
                    priceFloat,
                    priceStringDefault
                )
                // The description always uses the "p1y" period whatever the product's own period
                // is.
                val desc = PlansFactory.getSubDescriptionString(
                    "p1y",
                    priceStringDefaultFull,
                    resources
                )
                // blackwolf_1m_usd shows its period name instead of a monthly price, has no
                // subtitle and no free trial. Only blackwolf_1y_usd starts
                // checked.
                paywallProducts.add(
                    ProductData(
                        pr.productId,
                        pr.sku,
                        if (pr.sku == "blackwolf_1m_usd") plansNameFormatter.mapPeriodToName(pr.ext.period) else priceString2,
                        subDescription = if (pr.sku != "blackwolf_1m_usd") plansNameFormatter.mapPeriodToName(pr.ext.period) else "",
                        price = priceAmountMicros,
                        fullPriceFormatted = priceString3,
                        period = plansNameFormatter.mapPeriodToName(pr.ext.period),
                        selected = pr.sku == "blackwolf_1y_usd",
                        hasDiscount = false,
                        discountValue = 0,
                        hasFreeTrial = pr.sku != "blackwolf_1m_usd",
                        freeTrialPeriod = 3,
                        desc = desc
                    )
                )
            }
        }
        return paywallProducts
    }

    /**
     * Builds a row from backend data instead of billing details, using only the DEFAULT_SKU
     * record; the result is empty if that sku is absent.
     */
    fun getPurchasePaywallProductsDebug(list: List<ExtBackendProductData>): MutableList<ProductData> {
        val paywallProducts = mutableListOf<ProductData>()
        val mainProduct = list.firstOrNull { it.sku == DEFAULT_SKU }
        if (mainProduct != null) {
            // Backend amounts are in hundredths, so 3588 becomes 35.88.
            val priceFloat = mainProduct.amount.toFloat() / 100f
            val priceString3 = formatPriceCurrencyCode(
                mainProduct.currency,
                priceFloat
            )
            // Dividing by 1200 is dividing by 100 and by 12 months, so 3588 gives 2.99 per month.
            val priceFloat2 = mainProduct.amount.toFloat() / 1200f
            val priceString2 = String.format(
                Locale.getDefault(),
                resources.getString(R.string.purchase_per_month_formatted),
                formatPriceCurrencyCode(
                    mainProduct.currency,
                    priceFloat2
                )
            )
            // Here price holds the raw backend amount, not a micros value as in the billing
            // builders.
            paywallProducts.add(
                ProductData(
                    mainProduct.id,
                    mainProduct.sku,
                    priceString2,
                    subDescription = plansNameFormatter.mapPeriodToName(mainProduct.period),
                    price = mainProduct.amount.toLong(),
                    fullPriceFormatted = String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.purchase_full_price_formatted),
                        priceString3
                    ),
                    period = plansNameFormatter.mapPeriodToName(mainProduct.period),
                    selected = true,
                    hasDiscount = false,
                    discountValue = 0,
                    desc = "desc for google"
                )
            )
        }
        return paywallProducts
    }


    // Spreads the price over the number of months the sku covers.
    private fun getPriceStringMonth(pricePhase: Long, prd: ProductExt): Float {
        val multiplier = when (prd.sku) {
            "unblockable_1y_usd" -> 12f
            "blackwolf_6m_usd" -> 6f
            "basic_1y_usd", "blackwolf_1y_usd" -> 12f
            else -> 1f
        }
        return pricePhase / (multiplier * 1000000f)
    }

    /**
     * Formats priceValue in the phase's currency, or USD when the phase is null, and substitutes
     * the result into the perWhatString template using locale.
     */
    fun formatPriceFull(
        pricePhase: ProductDetails.PricingPhase?,
        priceValue: Float,
        perWhatString: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val numberFormat = NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = 2
            currency =
                Currency.getInstance(pricePhase?.priceCurrencyCode ?: DEFAULT_PRODUCT_CURRENCY.currencyCode)
        }
        // The template is expected to hold a single string placeholder that receives the formatted
        // amount.
        return String.format(
            locale,
            perWhatString,
            formatPriceCurrencyCode(
                pricePhase?.priceCurrencyCode,
                priceValue
            )
        )
    }

    /**
     * Uses the default locale's currency style with the currency replaced by currencyCode, or USD
     * when it is null, and keeps at most two fraction digits. Currency.getInstance throws
     * IllegalArgumentException for a code it does not recognize.
     */
    fun formatPriceCurrencyCode(currencyCode: String?, price: Float): String {
        val numberFormat = NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = 2
            currency =
                Currency.getInstance(currencyCode ?: DEFAULT_PRODUCT_CURRENCY.currencyCode)
        }
        return numberFormat.format(price)
    }
}
