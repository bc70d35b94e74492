/*
 * Turns system connectivity callbacks for internet-capable networks into coroutine streams. On
 * each available or lost callback it re-reads the state from the fetcher in a coroutine of the
 * given producer scope, then stores it in a state flow and sends it to the channel. subscribe
 * registers this object as the callback, and unsubscribe removes it.
 */
package com.dorrotra.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class Api23NetworkStream(
    private val ctx: Context,
    private val networkInfoFetcher: NetworkInfoFetcher,
    private val producerScope: ProducerScope<CurrentNetwork>
) : ConnectivityManager.NetworkCallback(), NetworkStream {

    private val connectivityManager =
        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Seeded at construction, so events() has a value before any callback arrives.
     */
    private val current = MutableStateFlow(networkInfoFetcher.current())

    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    override fun events(): Flow<CurrentNetwork> = current

    override fun subscribe() {
        connectivityManager.registerNetworkCallback(networkRequest, this)
    }

    override fun unsubscribe() {
        connectivityManager.unregisterNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        update()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        update()
    }

    private fun update() {
        producerScope.launch {
            val res = networkInfoFetcher.current()
            current.value = res
            // Callbacks are not suspending, hence launch; the state flow drops repeated values,
            // but the channel does not.
            producerScope.send(res)
        }
    }
}
