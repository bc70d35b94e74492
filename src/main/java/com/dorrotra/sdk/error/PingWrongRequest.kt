/*
 * When a ping fails with WrongRequestException, launches a reconnect in the given scope using the
 * response's config, and ignores any other error. Because the reconnect is launched rather than
 * awaited, onError returns before it finishes, and cancelling the scope cancels it.
 */
package com.dorrotra.sdk.error

import com.dorrotra.sdk.WireConnection
import com.dorrotra.sdk.api.WrongRequestException
import com.dorrotra.sdk.repo.ConnectDataResponse
import com.dorrotra.sdk.repo.PingErrorHandler
import com.dorrotra.sdk.uc.ReconnectUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PingWrongRequest(
    private val scope: CoroutineScope,
    private val reconnectUseCase: ReconnectUseCase,
) : PingErrorHandler {

    override suspend fun onError(
        connectDataResponse: ConnectDataResponse,
        wireConnection: WireConnection,
        ex: Throwable,
    ) {
        when (ex) {
            is WrongRequestException -> scope.launch {
                reconnectUseCase.reconnect(false, connectDataResponse.config)
            }

            else -> Unit
        }
    }
}
