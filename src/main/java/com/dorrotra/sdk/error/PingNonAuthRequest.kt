/*
 * Responds to a ping failure by logging in again when the server reports the request as
 * unauthorized, and ignores any other error. The login runs only if stored auth data loads
 * successfully, and it reuses that data's auth mode. Any exception thrown by login is swallowed.
 */
package com.dorrotra.sdk.error

import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.api.UnauthorizedServerException
import com.dorrotra.sdk.repo.AuthRepository
import com.dorrotra.sdk.repo.ConnectDataResponse
import com.dorrotra.sdk.repo.PingErrorHandler

internal class PingNonAuthRequest(
    private val authRepository: AuthRepository,
) : PingErrorHandler {

    override suspend fun onError(
        connectDataResponse: ConnectDataResponse,
        wireConnection: WireConnection,
        ex: Throwable,
    ) {
        when (ex) {
            is UnauthorizedServerException -> {
                authRepository.authData().onSuccess {
                    runCatching {
                        authRepository.login(it.authMode)
                    }
                }
            }

            else -> Unit
        }
    }
}
