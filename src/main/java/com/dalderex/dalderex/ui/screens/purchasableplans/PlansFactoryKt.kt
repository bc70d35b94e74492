/*
 * Holds package-level helpers for PlansFactory: a period-to-months mapping that orders plans, and
 * a check for a live licence that matches a product.
 */
@file:JvmName("PlansFactoryKt")

package com.dalderex.dalderex.ui.screens.purchasableplans

import com.privenex.domain.entities.ExtBackendLicencesData
import com.privenex.domain.entities.ExtBackendProductData

private fun tariffForSorting(text: String): Int{
    val ret = when(text){
        "unblockable" -> 0
        else -> 1
    }
    return ret
}

/**
 * Unknown periods map to 0, so they sort after "p1m".
 */
internal fun periodForSortingMonths(text: String): Int {
    return when (text) {
        "p1m" -> 1
        "p1y" -> 12
        "p6m" -> 6
        else -> 0
    }
}

/**
 * Returns true at the first unexpired licence whose tariff and period label match the product; a
 * null product or an empty list gives false.
 */
internal fun isPurchased(productData: ExtBackendProductData?, inLicences: List<ExtBackendLicencesData>): Boolean{
    productData ?: return false
    for (licence in inLicences){
        if ((licence.tariff == productData.tariff) && (licence.period.label == productData.period) && !licence.isExpired()){
            return  true
        }
    }
    return false
}
