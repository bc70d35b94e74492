/*
 * Bundles guaranteed time, reset period and weighted bonus options into one value.
 */
package com.dalderex.dalderex.domain

import com.common.BonusOption

data class ConfigAds(
    val guaranteedTime: Long,
    val resetPeriod: Long,
    val listProbabilities: List<BonusOption>,
)
