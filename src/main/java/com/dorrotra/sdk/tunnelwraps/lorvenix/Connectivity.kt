/*
 * Requests a network with internet capability over Wi-Fi or cellular, registering a
 * ServiceNetworkCallback built from the given action.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.core.content.ContextCompat

fun iniConnectivityManager(context: Context, onInetAvailableAction: () -> Unit) {
    val connBuilder = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

    // The !! throws if no ConnectivityManager is returned; the request stays active while its
    // callback is registered.
    ContextCompat
        .getSystemService(context, ConnectivityManager::class.java)!!
        .requestNetwork(connBuilder.build(), ServiceNetworkCallback(onInetAvailableAction))
}
