package com.dorrotra.sdk.retry

/**
 * Reads a request's failure for NetworkRequester: whether the backend answered (domainIsSuccess),
 * whether retrying is useless (shouldStop), and whether another attempt may help (shouldTryAgain).
 */
interface ShouldStopMapper {
    fun shouldStop(throwable: Throwable): Boolean
    fun domainIsSuccess(throwable: Throwable): Boolean
    fun shouldTryAgain(throwable: Throwable): Boolean
}
