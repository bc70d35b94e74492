/*
 * Maps WrongRequestException status codes onto AuthorizerException subtypes, so callers can match
 * on type; every other WireException passes through unchanged.
 */
package com.dorrotra.sdk.api.authorizer

import com.dorrotra.sdk.api.ErrorConverter
import com.dorrotra.sdk.api.WireException
import com.dorrotra.sdk.api.WrongRequestException

internal object AuthorizerErrorConverter: ErrorConverter {
    override fun detectException(throwable: WireException): Throwable {
        if (throwable is WrongRequestException) {
            return when (throwable.code) {
                // A 400 whose error text contains "no such auth provider", in any letter case,
                // becomes NoPoviderForRestore_400; any other 400 becomes TempException.
                400 -> if (throwable.error.contains("no such auth provider", ignoreCase = true)) {
                    AuthorizerException.NoPoviderForRestore_400(throwable)
                } else {
                    AuthorizerException.TempException(throwable)
                }
                401 -> AuthorizerException.NeedAuthException_401(throwable)
                403 -> {
                    // This is an exact, case-sensitive match on result: a 403 with
                    // EMAIL_NOT_CONFIRMED maps to EmailNotConfirmedAuthException_403, any other
                    // 403 to NeedAuthException_403.
                    if (throwable.result == "EMAIL_NOT_CONFIRMED") {
                        AuthorizerException.EmailNotConfirmedAuthException_403(throwable)
                    } else {
                        AuthorizerException.NeedAuthException_403(throwable)
                    }
                }
                404 -> AuthorizerException.EmailNotFoundException_404(throwable)
                501 -> AuthorizerException.RestoreLinkNotImplemented_501(throwable)
                else -> AuthorizerException.TempException(throwable)
            }
        }
        return throwable
    }
}
