/*
 * Decides retry behaviour for authorization calls by inspecting the AuthorizerException found as
 * the cause of an IOException. Restore-related failures (501, 404 and, in two methods, 400) count
 * as final successes only when tagFrom is "restore". TempException keeps retrying, and other
 * AuthorizerException subtypes stop. A throwable that is not an IOException, or whose cause
 * matches no branch, stops, is not a success, and is retried.
 */
package com.dorrotra.sdk.api.authorizer

import com.dorrotra.sdk.retry.ShouldStopMapper

import java.io.IOException

internal class AuthorizerShouldStopMapper(val tagFrom: String? = null): ShouldStopMapper {
    override fun shouldStop(throwable: Throwable): Boolean {
        if (throwable is IOException) {
            // Branch order matters: the specific subtypes must come before the generic
            // AuthorizerException case, which would otherwise catch them.
            when (throwable.cause) {
                is AuthorizerException.RestoreLinkNotImplemented_501 -> {
                    return tagFrom == "restore"
                }
                is AuthorizerException.EmailNotFoundException_404 -> {
                    return tagFrom == "restore"
                }
                is AuthorizerException.NoPoviderForRestore_400 -> {
                    return tagFrom == "restore"
                }
                is AuthorizerException.TempException -> {
                    return false
                }
                is AuthorizerException -> {
                    return true
                }
            }
        }
        return true
    }
    /**
     * Example: with tagFrom "restore" and a 404 cause, shouldStop is true, domainIsSuccess true
     * and shouldTryAgain false; with tagFrom null the three are false, false and true.
     */
    override fun domainIsSuccess(throwable: Throwable): Boolean {
        if (throwable is IOException) {
            when (throwable.cause) {
                is AuthorizerException.RestoreLinkNotImplemented_501 -> {
                    return tagFrom == "restore"
                }
                is AuthorizerException.EmailNotFoundException_404 -> {
                    return tagFrom == "restore"
                }
                is AuthorizerException.NoPoviderForRestore_400 -> {
                    return tagFrom == "restore"
                }
                is AuthorizerException.TempException -> {
                    return true
                }
                is AuthorizerException -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * NoPoviderForRestore_400 has no branch of its own here, so it falls to the
     * AuthorizerException case and returns true.
     */
    override fun shouldTryAgain(throwable: Throwable): Boolean {
        if (throwable is IOException) {
            when (throwable.cause) {
                is AuthorizerException.RestoreLinkNotImplemented_501 -> {
                    return tagFrom != "restore"
                }
                is AuthorizerException.EmailNotFoundException_404 -> {
                    return tagFrom != "restore"
                }
                is AuthorizerException.TempException -> {
                    return true
                }
                is AuthorizerException -> {
                    return true
                }
            }
        }
        return true
    }
}
