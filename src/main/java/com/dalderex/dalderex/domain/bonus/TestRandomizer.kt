/*
 * Checks BonusRandomizer's distribution by hand: it draws iterations bonuses and counts how often
 * each returned time appears. It then prints each time's count and observed percentage next to the
 * configured probability. Finally it prints the sum of the observed percentages, which adds up to
 * 100 whenever any draws were made.
 */
package com.dalderex.dalderex.domain.bonus

import com.common.BonusOption
import java.util.Locale

internal fun testBonusDistribution(
    iterations: Int = 10000,
    bonusConfigs: List<BonusOption>,
    weight: Double = 1.0
) {
    val results = mutableMapOf<Long, Int>()
    val randomizer = BonusRandomizer()

    repeat(iterations) {
        val bonus = randomizer.getBonus(bonusConfigs, weight)
        results[bonus] = results.getOrDefault(bonus, 0) + 1
    }

    println("Результаты теста ($iterations итераций):")
    var checkSumPercentage = 0.0
    // Each share is count / iterations * 100. For example, 2500 hits in 10000 draws prints 25.00,
    // formatted with the device's default locale, so the decimal separator may be a comma.
    results.onEachIndexed { index, entry ->
        val currentPercentage = entry.value.toDouble() / iterations * 100
        checkSumPercentage += currentPercentage
        val formattedCurrentPercentage = String.format(Locale.getDefault(), "%.2f", currentPercentage)
        // The configured probability is looked up by time using the first option with a matching
        // time. The 0 returned for an uncovered draw prints null unless some option has time 0.
        println("${entry.key}: ${entry.value} ($formattedCurrentPercentage%) ${bonusConfigs.find { it.time == entry.key }?.probability}%")
    }

    val formattedCheckSumPercentage = String.format(Locale.getDefault(), "%.2f", checkSumPercentage)
    println("checkSumPercentage :$formattedCheckSumPercentage")
}

/**
 * Makes one draw with the default weight of 1.0.
 */
internal fun getBonusValue(bonusConfigs: List<BonusOption>): Long {
    return BonusRandomizer().getBonus(bonusConfigs)
}
