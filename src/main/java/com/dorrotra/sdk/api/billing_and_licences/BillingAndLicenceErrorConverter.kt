/*
 * Maps wire-level failures to billing exceptions: a WrongRequestException with code 401 becomes
 * NeedAccessTokenException_401, any other code becomes TempException, and other WireExceptions are
 * returned unchanged.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.dorrotra.sdk.api.ErrorConverter
import com.dorrotra.sdk.api.WireException
import com.dorrotra.sdk.api.WrongRequestException

internal object BillingAndLicenceErrorConverter: ErrorConverter {
    override fun detectException(throwable: WireException): Throwable {
        if (throwable is WrongRequestException) {
            return when (throwable.code) {
                401 -> BillingAndLicenceException.NeedAccessTokenException_401(throwable)
                else -> BillingAndLicenceException.TempException(throwable)
            }
        }

        return throwable
    }

}
