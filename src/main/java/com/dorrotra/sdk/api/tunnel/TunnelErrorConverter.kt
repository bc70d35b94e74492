/*
 * Maps HTTP error wrappers from tunnel calls to TunnelException subtypes by status code. It reads
 * the result text only for a 403.
 */
package com.dorrotra.sdk.api.tunnel

import com.dorrotra.sdk.api.ErrorConverter
import com.dorrotra.sdk.api.WireException
import com.dorrotra.sdk.api.WrongRequestException

object TunnelErrorConverter : ErrorConverter {

    override fun detectException(throwable: WireException): Throwable {

        if (throwable is WrongRequestException) {
            // TempError and IPRSetInterfaceError are never produced here. Any code other than 401
            // and 403, such as 500, becomes NeedNewNodeException.
            return when (throwable.code) {
                401 -> TunnelException.NeedAccessTokenException_401(throwable)
                403 -> when {
                    // A 403 whose result is NO_LICENSE becomes NotAvailableProtocolException_403;
                    // any other 403 is treated like a 401.
                    throwable.result == "NO_LICENSE" ->
                        TunnelException.NotAvailableProtocolException_403(throwable)
                    else ->
                        TunnelException.NeedAccessTokenException_401(throwable)
                }
                else ->
                    TunnelException.NeedNewNodeException(throwable)
            }
        }

        // Input that is not a WrongRequestException is returned as is.
        return throwable
    }
}
