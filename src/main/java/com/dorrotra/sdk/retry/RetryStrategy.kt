package com.dorrotra.sdk.retry

import kotlin.math.min
import kotlin.math.pow

/**
 * Attempts and time limits for RetryService: at most maxAttempts attempts, the first limited to
 * firstTimeoutMs and each retry to factor times the limit before it, up to maxTimeoutMs. The
 * strategy counts the attempts of one retry loop; reset starts it over.
 */
class RetryStrategy(
    private val maxAttempts: Int,
    private val firstTimeoutMs: Long,
    private val factor: Float = 1F,
    private val maxTimeoutMs: Long = firstTimeoutMs,
) {
    private var attempt = 0
    private var lastTimeoutMs = 0L

    fun attemptValue(): Int = attempt

    /**
     * Only the count of attempts decides; the last error is not looked at.
     */
    fun shouldNextAttempt(lastError: Throwable?): Boolean = attempt < maxAttempts

    fun incrementRetry() {
        attempt++
    }

    fun reset() {
        attempt = 0
    }

    /**
     * The limit of the current attempt, e.g. 1000, 1500, 2250 ms for 1000 ms and factor 1.5.
     */
    fun calcTimeout(): Long =
        min(maxTimeoutMs.toDouble(), firstTimeoutMs * factor.toDouble().pow(attempt)).toLong()
            .also { lastTimeoutMs = it }

    /**
     * The limit that calcTimeout gave last, 0 before its first call.
     */
    fun lastTimeout(): Long = lastTimeoutMs

    companion object {
        /**
         * One attempt with no time limit; a new instance on each read, as each holds its own count.
         */
        val NONE: RetryStrategy
            get() = RetryStrategy(maxAttempts = 1, firstTimeoutMs = Long.MAX_VALUE)
    }
}
