/*
 * Collects billing step text in memory; every step, including the first, is preceded by its
 * separator.
 */
package com.dorrotra.sdk.repo

class LogBillingRepository {
    private var text = ""
    fun addStep(str: String, separator: String) {
        text += separator + str
    }

    fun reset() {
        text = ""
    }

    fun isNotEmpty() = text.isNotEmpty()

    fun getSteps() = text
}
