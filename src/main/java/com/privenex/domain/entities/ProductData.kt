/*
 * Holds one product's display text and pricing. The free trial is off unless set, and the trial
 * period and type default to zero.
 */
package com.privenex.domain.entities

data class ProductData(
    val id: String,
    val sku: String,
    val name: String,
    val desc: String,
    val price: Long,
    val fullPriceFormatted: String,
    val period: String,
    val hasDiscount: Boolean,
    val discountValue: Int,
    val selected: Boolean,
    val hasFreeTrial: Boolean = false,
    val freeTrialPeriod: Int = 0,
    val type: Int = 0,
    val subDescription: String,
)
