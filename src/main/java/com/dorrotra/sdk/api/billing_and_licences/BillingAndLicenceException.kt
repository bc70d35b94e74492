/*
 * Sealed billing error family; each subclass copies code, error and result from a wrapped
 * WrongRequestException, so callers can branch exhaustively on the two cases.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.dorrotra.sdk.api.WrongRequestException

sealed class BillingAndLicenceException(code: Int, error: String, result: String): WrongRequestException(code, error, result) {

    class NeedAccessTokenException_401(thr: WrongRequestException): BillingAndLicenceException(thr.code, thr.error, thr.result)
    class TempException(thr: WrongRequestException): BillingAndLicenceException(thr.code, thr.error, thr.result)
}
