/*
 * Sealed hierarchy classifying authorization failures; each subtype copies code, error and result
 * from the WrongRequestException it wraps.
 */
package com.dorrotra.sdk.api.authorizer

import com.dorrotra.sdk.api.WrongRequestException

/**
 * The private constructor limits subclasses to the nested ones, so a when over AuthorizerException
 * sees a closed set; the wrapped exception itself is not kept as a cause.
 */
internal sealed class AuthorizerException private constructor(
    code: Int,
    error: String,
    result: String
): WrongRequestException(code, error, result) {
    class NeedAuthException_401(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
    class NeedAuthException_403(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
    class EmailNotFoundException_404(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
    class RestoreLinkNotImplemented_501(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
    class EmailNotConfirmedAuthException_403(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
    class NoPoviderForRestore_400(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
    class TempException(thr: WrongRequestException):
        AuthorizerException(thr.code, thr.error, thr.result)
}
