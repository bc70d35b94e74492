/*
 * Holds one licence record from the backend; productId, userId and endAt are nullable, and period
 * is typed as PeriodType.
 */
package com.dorrotra.sdk

import com.dorrotra.sdk.api.billing_and_licences.PeriodType

data class BackendLicencesData(
    val id: String,
    val projectId: String,
    val productId: String?,
    val userId: String?,
    val tariff: String,
    val startAt: Long,
    val endAt: Long?,
    val period: PeriodType,
    val isTrial: Boolean,
    val hasIPR: Boolean,
    val hasWG: Boolean
)
