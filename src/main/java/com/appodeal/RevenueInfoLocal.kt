/*
 * Immutable record of one ad revenue event, stamped with creation time.
 */
package com.appodeal

data class RevenueInfoLocal(
    val networkName: String,
    val adType: String,
    val revenue: Double,
    val currency: String,
    val timestamp: Long = System.currentTimeMillis()
)
