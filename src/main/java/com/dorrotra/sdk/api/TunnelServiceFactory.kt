/*
 * Creates TunnelApi services for a given base URL; each create call builds a fresh OkHttpClient
 * through createClient, without a Context and so without a disk cache, sharing this factory's
 * TunnelErrorInterceptor and Gson.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import com.dorrotra.sdk.api.tunnel.TunnelApi
import com.dorrotra.sdk.api.tunnel.TunnelErrorConverter

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class TunnelServiceFactory(
    private val gson: Gson
) {
    val interceptor = TunnelErrorInterceptor(gson, TunnelErrorConverter)

    fun create(baseUrl: String): TunnelApi {
        return Retrofit.Builder().baseUrl(baseUrl)
            .client(createClient(interceptor = interceptor, noCache = false))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TunnelApi::class.java)
    }
}
