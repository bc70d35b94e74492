/*
 * A sealed set of tunnel failures. Each subtype copies the code, error and result from the
 * WrongRequestException it wraps. The private constructor keeps the subtypes to these five.
 */
package com.dorrotra.sdk.api.tunnel

import com.dorrotra.sdk.api.WrongRequestException

sealed class TunnelException private constructor(code: Int, error: String, result: String) :
    WrongRequestException(code, error, result) {
    /**
     * TunnelErrorConverter does not create it. TunnelShouldStopMapper treats it like TempError.
     */
    class IPRSetInterfaceError(thr: WrongRequestException) :
        TunnelException(thr.code, thr.error, thr.result)

    class NotAvailableProtocolException_403(thr: WrongRequestException) :
        TunnelException(thr.code, thr.error, thr.result)

    class NeedAccessTokenException_401(thr: WrongRequestException) :
        TunnelException(thr.code, thr.error, thr.result)

    class NeedNewNodeException(thr: WrongRequestException) :
        TunnelException(thr.code, thr.error, thr.result)

    class TempError(thr: WrongRequestException) :
        TunnelException(thr.code, thr.error, thr.result)
}
