/*
 * Holds a guaranteed time, a reset period and the probability-tagged time options.
 */
package com.common

data class ConfigAds(
    val guaranteedTime:Long,
    val resetPeriod:Long,
    val listProbabilities:List<BonusOption>
)
