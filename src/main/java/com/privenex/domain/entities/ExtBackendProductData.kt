/*
 * Holds one product's catalogue fields, including an integer price amount with its currency and
 * the trial length.
 */
package com.privenex.domain.entities

data class ExtBackendProductData(
    val id: String,
    val name: String,
    val licenseType: String,
    val sku: String,
    val period: String,
    val amount: Int,
    val currency: String,
    val tariff: String,
    val hasFreeTrial: Boolean,
    val freeTrialPeriod: Int,
)
