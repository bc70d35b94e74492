/*
 * Exercises RetryStrategy's timeout arithmetic and attempt counter, alone and as driven by
 * RetryService's two helpers: one retries a single block up to maxAttempts with a timeout on each
 * attempt, the other walks a list of items until one of them succeeds.
 */
package com.dorrotra.sdk.retry

import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetryStrategyTest {

    @Test
    fun timeoutGrowsByTheFactorUpToItsCapAndResetStartsOver() {
        val strategy = RetryStrategy(maxAttempts = 5, firstTimeoutMs = 1_000L, factor = 1.5F, maxTimeoutMs = 3_000L)
        // Each retry multiplies the timeout by 1.5: 1,000, 1,500, 2,250, and then 3,375, which is
        // capped to 3,000.
        val timeouts = (1..4).map { strategy.calcTimeout().also { strategy.incrementRetry() } }
        assertEquals(listOf(1_000L, 1_500L, 2_250L, 3_000L), timeouts)
        assertEquals(3_000L, strategy.lastTimeout())
        strategy.reset()
        assertEquals(1_000L, strategy.calcTimeout())
    }

    @Test
    fun failuresAreTriedMaxAttemptsTimesAndTheLastIsReturned() = runBlocking {
        val strategy = RetryStrategy(maxAttempts = 3, firstTimeoutMs = 20L)
        var calls = 0
        // Every attempt fails with its own message, so the returned failure is shown to be the
        // last one, and the strategy then refuses any further attempt.
        val result = RetryService.performMappedRetryResult2("url", strategy, "test") {
            calls++
            Result.failure<Unit>(IOException("attempt $calls"))
        }
        assertEquals(3, calls)
        assertEquals("attempt 3", result.exceptionOrNull()?.message)
        assertEquals(false, strategy.shouldNextAttempt(result.exceptionOrNull()))
    }

    @Test
    fun anAttemptPastItsTimeoutIsCutAndASuccessResetsTheCount() = runBlocking {
        val strategy = RetryStrategy(maxAttempts = 3, firstTimeoutMs = 50L)
        var calls = 0
        // The first call sleeps 5 s against a 50 ms timeout and is cut off, the second call
        // returns 2, and the success sets the attempt count back to 0.
        val result = RetryService.performMappedRetryResult2("url", strategy, "test") {
            calls++
            if (calls == 1) delay(5_000L)
            Result.success(calls)
        }
        assertEquals(2, result.getOrNull())
        assertEquals(0, strategy.attemptValue())
    }

    @Test
    fun noneGivesOneAttemptWithoutLimitPerItemUntilOneSucceeds() = runBlocking {
        val strategy = RetryStrategy.NONE
        // NONE has no real timeout: its value is Long.MAX_VALUE.
        assertTrue(strategy.calcTimeout() == Long.MAX_VALUE)
        val tried = mutableListOf<String>()
        // Items are tried in order and the walk stops at the first success, so c is never tried.
        val result = RetryService.performMappedRetryResult(listOf("a", "b", "c"), strategy, 1L) { item ->
            tried += item
            if (item == "b") Result.success(item) else Result.failure(IOException(item))
        }
        assertEquals("b", result.getOrNull())
        assertEquals(listOf("a", "b"), tried)
    }
}
