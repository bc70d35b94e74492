/*
 * A sealed family of discovery failures. Each subtype copies the code, error and result of the
 * WrongRequestException it wraps, but does not pass on the wrapped object itself. The private
 * constructor limits the subtypes to these three.
 */
package com.dorrotra.sdk.api.discovery

import com.dorrotra.sdk.api.WrongRequestException

sealed class DiscoveryException private constructor(code: Int, error: String, result: String) :
    WrongRequestException(code, error, result) {

    class NeedAccessTokenException_401(thr: WrongRequestException) :
        DiscoveryException(thr.code, thr.error, thr.result)

    class NeedAuthException_403(thr: WrongRequestException) :
        DiscoveryException(thr.code, thr.error, thr.result)

    class TempException(thr: WrongRequestException) :
        DiscoveryException(thr.code, thr.error, thr.result)
}
