/*
 * Pairs a time value with its probability; ConfigAds holds a list of these.
 */
package com.common

data class BonusOption(
    val time:Long,
    val probability:Double
)
