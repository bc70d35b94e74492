/*
 * Runs a request against backend URLs supplied by ApiUrlProvider and retries with a growing pause
 * until it succeeds, a reachable backend signals that retrying should end, or a time budget runs
 * out. Each attempt is capped at ten seconds, and its outcome is reported back to the provider as
 * good or bad. The pause between attempts is a timeout persisted in StorageRepository, so its
 * growth carries across calls. A success, or a good domain that says stop, resets it to one
 * second; each retried failure multiplies it by 1.5, up to thirty seconds.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.dorrotra.sdk.api.ApiUrlProvider
import com.dorrotra.sdk.api.UnauthorizedServerException
import com.dorrotra.sdk.retry.ShouldStopMapper
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal class NetworkRequester(
    private val storageRepository: StorageRepository,
    private val apiUrlProvider: ApiUrlProvider,
) {
    companion object {
        /**
         * Growth rate of the stored pause: from 1000 ms it becomes 1500, then 2250, then 3375 ms.
         */
        const val FACTOR = 1.5F

        /**
         * Limit on a single requestAction call; when it expires, withTimeoutOrNull yields null
         * instead of a result.
         */
        const val ONE_BACKEND_WAITING_TIME_MS = 10 * 1000L
        const val MAX_REPEATING_TIME_MULTIPLE_BACKEND_MS = 120 * 1000L

        val MAX_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(30)
        val MIN_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Falls back to MIN_TIMEOUT while storage holds no value yet.
     */
    val currentTimeoutMs: Long
        get() = timeoutMs(MIN_TIMEOUT)

    fun upRiseTimeout() {
        // Scales the stored value and clamps it, so 24000 ms would become 36000 but is stored as
        // 30000.
        setTimeoutMs(min(MAX_TIMEOUT, (timeoutMs(MIN_TIMEOUT) * FACTOR).roundToLong()))
    }

    fun dropTimeout() {
        setTimeoutMs(MIN_TIMEOUT)
    }

    private fun timeoutMs(defaultTimeout: Long): Long {
        return storageRepository.timeOut ?: defaultTimeout
    }

    private fun setTimeoutMs(newTimeOut: Long) {
        storageRepository.timeOut = newTimeOut
    }

    /**
     * Returns the first successful result, or the last failure once a good domain says stop or
     * maxRepeatTimeMs has passed; requestAction receives the URL chosen for that attempt.
     */
    suspend fun <T> multipleBackendRequest(tagFrom: String, shouldStopMapper: ShouldStopMapper, maxRepeatTimeMs: Long = MAX_REPEATING_TIME_MULTIPLE_BACKEND_MS, requestAction: suspend CoroutineScope.(String) -> Result<T>): Result<T> {
        val domainFailures = HashMap<String, Int>()


        var innerResult: Result<T>? = null
        var multipleBackendRequestUrl: String
        val startTime = System.currentTimeMillis()

        var i = 0

        Log.d("multiple", "{${tagFrom}}")

        // Keeps asking the current backend until a result succeeds, a good domain ends the retries, or time runs out
        do {
            // The URL is requested again on every pass, after the previous attempt has been
            // reported.
            val lUrl = apiUrlProvider.getBackendUrl()
            multipleBackendRequestUrl = lUrl
            Log.d("multiple", "{${tagFrom}} domain = ${lUrl}")

            innerResult = withTimeoutOrNull(ONE_BACKEND_WAITING_TIME_MS) {
                Log.d("multiple", "{${tagFrom}} currentTime: ${System.currentTimeMillis()} ms")
                requestAction(lUrl)
            }

            Log.d("multiple", "{${tagFrom}} innerResult = ${innerResult}")

            // Null means the ten-second limit expired; it carries no exception, so the classifier
            // treats it as a bad domain to retry.
            if (innerResult == null || innerResult.isFailure) {
                val e = innerResult?.exceptionOrNull()

                Log.d("multiple", "{${tagFrom}} domain [isFailure] = ${lUrl} failure is = ${e}")


                // The first value decides how the URL is reported, and the second decides whether
                // to pause and retry or to stop.
                val (isGood, shouldTryAgain) = domainIsSuccessShouldThrowError(tagFrom, e, shouldStopMapper)

                if (isGood) {
                    Log.d("multiple", "{${tagFrom}} domain is good, reportResult [true] for url = $lUrl")
                    apiUrlProvider.reportResult(lUrl, true)
                    if (shouldTryAgain) {
                        Log.d("multiple", "{${tagFrom}} domain is good, but should try again")
                        val delTime = currentTimeoutMs.also { Log.d("multiple", "{${tagFrom}} delTime: ${it} ms") }
                        delay(delTime)
                        upRiseTimeout()
                    } else {
                        Log.d("multiple", "{${tagFrom}} domain is good, return result")
                        dropTimeout()
                        // Leaves the loop with this failure as the final result.
                        break
                    }
                } else {
                    Log.d("multiple", "{${tagFrom}} domain is bad, reportResult [false] for url = $lUrl")
                    apiUrlProvider.reportResult(lUrl, false)
                    domainFailures[lUrl] = (domainFailures[lUrl] ?: 0).inc()

                    val delTime = currentTimeoutMs.also { Log.d("multiple", "{${tagFrom}} delTime: ${it} ms") }
                    delay(delTime)
                    upRiseTimeout()
                }

            } else {
                Log.d("multiple", "{${tagFrom}} domain returned good result on start, report[true]")
                apiUrlProvider.reportResult(lUrl, true)
                dropTimeout()
            }

            val timeFromStart = System.currentTimeMillis() - startTime


            // Checked only after the attempt and its pause, so a run can overshoot the budget by
            // up to one attempt plus one pause.
            val shouldStopByTimeout = timeFromStart >= maxRepeatTimeMs

            if (innerResult == null) {
                // Turns a timed-out attempt into a failure, so the loop condition and the returned
                // value always have a Result.
                innerResult = Result.failure(Throwable("{${tagFrom}} too long operation"))
            }
            Log.d("multiple", "====step(${i}) {${tagFrom}}====\ninnerResult.isFailure=${innerResult.isFailure}\nshouldStopByTimeout=${shouldStopByTimeout}\ntimeFromStart=${timeFromStart}\n====")
            i++

        } while (innerResult.isFailure && !shouldStopByTimeout)
        Log.d("multiple", "{${tagFrom}} got result  for lUrl = ${multipleBackendRequestUrl} result.isSuccess=${innerResult?.isSuccess}")

        return innerResult ?: Result.failure(Throwable("{${tagFrom}} Unexpectable result"))
    }


    private fun domainIsSuccess(throwable: Throwable?, shouldStopMapper: ShouldStopMapper): Boolean {
        Log.d("multiple", "throwable?.cause = ${throwable?.cause}")
        throwable ?: return false
        if (throwable is UnauthorizedServerException) {
            return true
        }
        return shouldStopMapper.domainIsSuccess(throwable).also {
            Log.d("multiple", "isGood = ${it}")
        }
    }

    /**
     * Returns (report as good, retry). No throwable gives (false, true), and
     * UnauthorizedServerException gives (true, false) without consulting the mapper. Otherwise
     * both values come from shouldStopMapper, with the second being shouldStop inverted.
     */
    private fun domainIsSuccessShouldThrowError(tagFrom: String, throwable: Throwable?, shouldStopMapper: ShouldStopMapper): Pair<Boolean, Boolean> {
        Log.d("multiple", "{${tagFrom}} throwable?.cause = ${throwable?.cause}")
        throwable ?: return false to true
        if (throwable is UnauthorizedServerException) {
            return true to false
        }
        val isGood = shouldStopMapper.domainIsSuccess(throwable)
        val haveToThrowError = shouldStopMapper.shouldStop(throwable)
        // The also block runs on haveToThrowError before the negation is applied.
        return isGood to !haveToThrowError.also {
            Log.d("multiple", "{${tagFrom}} analyse => $isGood to ${!haveToThrowError}")
        }
    }
}
