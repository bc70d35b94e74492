/*
 * Maps HTTP error wrappers from discovery calls to DiscoveryException subtypes by status code, so
 * 401 and 403 can be told apart from every other code.
 */
package com.dorrotra.sdk.api.discovery

import com.dorrotra.sdk.api.ErrorConverter
import com.dorrotra.sdk.api.WireException
import com.dorrotra.sdk.api.WrongRequestException

object DiscoveryErrorConverter : ErrorConverter {
    override fun detectException(throwable: WireException): Throwable {

        if (throwable is WrongRequestException) {
            return when (throwable.code) {
                401 -> DiscoveryException.NeedAccessTokenException_401(throwable)
                403 -> DiscoveryException.NeedAuthException_403(throwable)
                else -> DiscoveryException.TempException(throwable)
            }
        }

        // Other WireException kinds pass through unchanged.
        return throwable
    }
}
