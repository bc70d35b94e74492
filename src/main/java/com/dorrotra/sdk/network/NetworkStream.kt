/*
 * Connectivity source contract: a flow of states plus explicit start and stop.
 */
package com.dorrotra.sdk.network

import kotlinx.coroutines.flow.Flow

interface NetworkStream {
    fun events() : Flow<CurrentNetwork>
    fun subscribe()
    fun unsubscribe()
}
