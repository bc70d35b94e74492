/*
 * Exposes connectivity changes as a cold flow. Each collector gets its own stream and
 * registration, which awaitClose removes when collection ends. The initial state is not sent.
 */
package com.dorrotra.sdk.network

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class NetworkChangeUseCase(
    private val ctx: Context,
) {
    fun listen() : Flow<CurrentNetwork> = channelFlow {
        val networkStream = Api23NetworkStream(
            ctx,
            NetworkInfoFetcher(ctx),
            producerScope = this
        )
        networkStream.subscribe()
        awaitClose {
            networkStream.unsubscribe()
        }
    }
}
