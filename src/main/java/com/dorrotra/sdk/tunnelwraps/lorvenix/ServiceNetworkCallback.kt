package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.net.ConnectivityManager
import android.net.Network

/**
 * Runs the action each time a network that was asked for becomes available.
 */
class ServiceNetworkCallback(private val onInetAvailableAction: () -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        onInetAvailableAction()
    }
}
