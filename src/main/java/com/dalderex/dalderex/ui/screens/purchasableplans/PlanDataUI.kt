/*
 * Holds the display strings for one purchasable plan card, together with the backend product
 * record it was built from.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import com.privenex.domain.entities.ExtBackendProductData

data class PlanDataUI(
    val title: String,
    val description: String,
    val priceString: String,
    val peMonthPriceString: String,
    val extProdData: ExtBackendProductData,
    val subsDescription: String,
)
