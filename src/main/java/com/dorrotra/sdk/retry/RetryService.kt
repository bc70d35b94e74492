/*
 * Runs a suspending action again and again until it returns a successful Result, with a
 * RetryStrategy setting per-attempt timeouts and, in the last two functions, deciding whether
 * another attempt is allowed. The first two functions walk a list of keys, retrying each one and
 * returning the first success. The third retries a single key and waits out the rest of the
 * strategy's last timeout after a failed attempt. Each function resets the strategy on success.
 * When nothing succeeds, each returns the last recorded Result, or a TimeoutException failure if
 * that is null.
 */
package com.dorrotra.sdk.retry

import android.util.Log
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object RetryService {
    /**
     * Tries each item a fixed maxRetry times, using calcTimeout for every attempt;
     * shouldNextAttempt is never asked. A timed-out attempt gives null, which overwrites lastErr,
     * so with items [a, b] and maxRetry 2, a timeout on b's second try yields the TimeoutException
     * failure even if earlier tries returned errors.
     */
    suspend fun <K, T> performMappedRetryResult(
        items: List<K>,
        strategy: RetryStrategy,
        maxRetry: Long,
        action: suspend CoroutineScope.(K) -> Result<T>
    ): Result<T> {
        var lastErr: Result<T>? = null

        for (item in items) {
            // A maxRetry of zero or less makes no attempts, so the call falls through to the
            // TimeoutException failure.
            for (i in 0 until maxRetry) {
                Log.d("strategy","trying OLD idx=$i maxRetry=$maxRetry")
                val result = withTimeoutOrNull(strategy.calcTimeout()) {
                    action(item)
                }
                if ((result?.isSuccess == true)) {
                    strategy.reset()
                    return result
                }
                lastErr = result
            }
        }
        if (lastErr != null) {
            return lastErr
        }
        return Result.failure(TimeoutException())
    }


    /**
     * Works like the first function, but the strategy decides how many attempts each item gets,
     * and each attempt has no practical time limit.
     */
    suspend fun <K, T> performMappedRetryResult1(
        items: List<K>,
        strategy: RetryStrategy,
        maxRetry: Long,
        tag: String,
        action: suspend CoroutineScope.(K) -> Result<T>
    ): Result<T> {
        var lastErr: Result<T>? = null

        for (item in items) {
            var timeOnAction = 0L
            var result: Result<T>? = null

            // lastErr carries over from earlier items; the strategy's attempt count starts again
            // for each item.
            strategy.reset()
            // Receives the exception of the latest stored Result, or null if none has been stored.
            while (strategy.shouldNextAttempt(lastErr?.exceptionOrNull())) {
                val ret = withTimeoutOrNull(Long.MAX_VALUE) {
                    Log.d("strategy","$tag: trying action attempt=${strategy.attemptValue()}")

                    timeOnAction = System.currentTimeMillis()
                    action(item)
                }

                // Turns the start timestamp into elapsed milliseconds for the log.
                timeOnAction = System.currentTimeMillis() - timeOnAction
                Log.d("strategy","$tag: answer got in $timeOnAction ms, ret=$ret")
                if (ret?.isSuccess == true) {
                    strategy.reset()
                    result = ret
                    break
                }
                lastErr = ret
                Log.d("strategy","$tag: incrementRetry")
                strategy.incrementRetry()
            }
            Log.d("strategy","$tag: return result isSuccess:${result?.isSuccess}")
            if (result != null) {
                return result
            }
        }

        if (lastErr != null) {
            return lastErr
        }
        return Result.failure(TimeoutException())
    }

    suspend fun <K, T> performMappedRetryResult2(
        url: K,
        strategy: RetryStrategy,
        tag: String,
        action: suspend CoroutineScope.(K) -> Result<T>
    ): Result<T> {
        var lastErr: Result<T>? = null
        var result: Result<T>? = null
        var timeOnAction = 0L

        // Retries one key until the strategy refuses, spacing attempts by the strategy's last
        // timeout.
        while (strategy.shouldNextAttempt(lastErr?.exceptionOrNull())) {
            // Wait until the next attempt when there is a error
            val diff = strategy.lastTimeout()
            // Example: lastTimeout 5000 ms and a failed attempt that took 1200 ms gives a 3800 ms
            // delay. There is no delay before the first attempt or after an attempt that already
            // took that long.
            if (lastErr != null && timeOnAction < diff) {
                val startDelayTime = diff - timeOnAction
                Log.d("strategy", "$tag: delay for $startDelayTime ms")
                delay(startDelayTime)
            }

            val ret = withTimeoutOrNull(strategy.calcTimeout()) {
                Log.d("strategy", "$tag: trying action attempt=${strategy.attemptValue()}")
                // Record start time of the attempt
                timeOnAction = System.currentTimeMillis()
                action(url)
            }

            // Calculate actual execution time
            timeOnAction = System.currentTimeMillis() - timeOnAction
            Log.d("strategy", "$tag: answer got in $timeOnAction ms, ret.isFailure=${ret?.isFailure}")

            // Both a timeout (null) and a failure fall through, store ret and advance the retry
            // count.
            if (ret?.isSuccess == true) {
                strategy.reset()
                result = ret
                break
            }

            // Store the error and increment retry
            lastErr = ret
            Log.d("strategy", "$tag: incrementRetry")
            strategy.incrementRetry()
        }

        Log.d("strategy", "$tag: return result isSuccess:${result?.isSuccess}")
        Log.d("strategy", "$tag: return result =>>>>\nret:$result\nlastErr:$lastErr")
        // Return first non-null object of `result`, `lastErr` or a generic timeout failure
        result?.let { return it }
        lastErr?.let { return it }
        return Result.failure(TimeoutException())
    }
}
