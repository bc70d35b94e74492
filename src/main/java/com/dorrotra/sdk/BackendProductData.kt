/*
 * Describes a backend product, with its price as an integer amount plus a currency string,
 * alongside tariff and free-trial fields.
 */
package com.dorrotra.sdk

data class BackendProductData(
    val id: String,
    val name: String,
    val licenseType: String,
    val sku: String,
    val period: String,
    val amount: Int,
    val currency: String,
    val tariff: String,
    val hasFreeTrial: Boolean,
    val freeTrialPeriod: Int
)
