/*
 * Chooses a bonus time with a weighted random draw over options whose probabilities are
 * percentages.
 */
package com.dalderex.dalderex.domain.bonus

import com.common.BonusOption
import kotlin.random.Random

class BonusRandomizer {

    fun getBonus(bonusConfigs: List<BonusOption>, weight: Double = 1.0): Long {
        val targetProb = Random.nextDouble(0.0, 100.0)
        var currentProb = 0.0

        for (config in bonusConfigs) {
            currentProb += config.probability * weight

            // For example, with a draw of 37.5, options (10%, 30%) and weight 1.0, the running
            // sums are 10 and then 40, so the second option's time is returned. A draw past every
            // sum returns 0.
            if (targetProb < currentProb) {
                return config.time
            }
        }

        return 0
    }

}
