/*
 * Maps the system's active network to a CurrentNetwork value, queried again on every current call.
 * A missing or unconnected active network gives NoNetwork.
 */
package com.dorrotra.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkInfoFetcher(private val ctx: Context) {

    private val connectivityManager  =
        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun current(): CurrentNetwork {
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return if (activeNetworkInfo?.isConnected == true) {
            CurrentNetwork.ActiveNetwork
        } else {
            CurrentNetwork.NoNetwork
        }
    }
}
