/*
 * Classifies discovery failures by looking at the cause of an IOException. Any other throwable
 * keeps each method's starting value.
 */
package com.dorrotra.sdk.api.discovery

import com.dorrotra.sdk.retry.ShouldStopMapper

import java.io.IOException

class DiscoveryShouldStopMapper  : ShouldStopMapper {

    override fun shouldStop(throwable: Throwable): Boolean {
        var shouldStop = true
        if (throwable is IOException) {
            val cause = throwable.cause
            // Evaluates to false only for a TempException cause, because every TempException is
            // also a DiscoveryException. For example, a 500 gives false and a 401 gives true.
            shouldStop = cause !is DiscoveryException.TempException || cause !is DiscoveryException
        }
        return shouldStop
    }

    override fun domainIsSuccess(throwable: Throwable): Boolean {
        var isSuccess = false
        if (throwable is IOException) {
            val cause = throwable.cause
            // True for any DiscoveryException cause, TempException included.
            isSuccess = (cause is DiscoveryException.TempException || cause is DiscoveryException)
        }
        return isSuccess
    }

    override fun shouldTryAgain(throwable: Throwable): Boolean {
        var tryAgain = true
        if (throwable is IOException) {
            val cause = throwable.cause
            // Only NeedAccessTokenException_401 and NeedAuthException_403 causes give false.
            tryAgain = (cause is DiscoveryException.TempException || cause !is DiscoveryException)
        }
        return tryAgain
    }
}
