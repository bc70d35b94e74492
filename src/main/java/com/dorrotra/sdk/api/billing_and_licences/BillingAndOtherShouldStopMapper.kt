/*
 * Classifies failures for a retry loop by checking whether an IOException's cause is one of the
 * two billing exceptions.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.dorrotra.sdk.retry.ShouldStopMapper

import java.io.IOException

internal class BillingAndOtherShouldStopMapper: ShouldStopMapper {
    override fun shouldStop(throwable: Throwable): Boolean {
        // Only an IOException caused by TempException yields false; every other throwable,
        // including non-IO ones and 401-caused IOExceptions, yields true.
        return when (throwable)  {
            is IOException -> throwable.cause !is BillingAndLicenceException.TempException
            else -> true
        }
    }

    /**
     * True only for an IOException whose cause is either billing exception.
     */
    override fun domainIsSuccess(throwable: Throwable): Boolean {
        if (throwable is IOException) {
            if (throwable.cause is BillingAndLicenceException.NeedAccessTokenException_401) return true
            if (throwable.cause is BillingAndLicenceException.TempException) return true
        }

        return false
    }

    /**
     * Returns false solely for an IOException wrapping the 401 case; all other throwables, billing
     * or not, return true.
     */
    override fun shouldTryAgain(throwable: Throwable): Boolean {
        if (throwable is IOException) {
            if (throwable.cause is BillingAndLicenceException.NeedAccessTokenException_401) return false
            if (throwable.cause is BillingAndLicenceException.TempException) return true
        }

        return true
    }


}
