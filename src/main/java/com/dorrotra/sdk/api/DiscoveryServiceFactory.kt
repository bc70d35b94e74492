/*
 * Builds a Retrofit DiscoveryApi for a base URL. It uses Gson for bodies and a client from
 * createClient with this factory's interceptor and a noCache flag of false.
 */
package com.dorrotra.sdk.api

import android.content.Context
import com.google.gson.Gson
import com.dorrotra.sdk.api.discovery.DiscoveryApi
import com.dorrotra.sdk.api.discovery.DiscoveryErrorConverter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class DiscoveryServiceFactory(
    private val applicationContext: Context,
    private val gson: Gson
) {

    /**
     * This one interceptor instance is reused by every DiscoveryApi built here.
     */
    val interceptor = DiscoveryErrorInterceptor(gson, DiscoveryErrorConverter)

    fun create(baseUrl: String): DiscoveryApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient(applicationContext, interceptor, false))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(DiscoveryApi::class.java)
    }
}
