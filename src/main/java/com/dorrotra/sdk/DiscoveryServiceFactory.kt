/*
 * Builds a Retrofit implementation of DiscoverApi for a base URL given per call. It shares the
 * injected OkHttp client and Gson converter with the caller.
 */
package com.dorrotra.sdk

import com.google.gson.Gson
import com.dorrotra.sdk.api.DiscoverApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DiscoveryServiceFactory(
    private val client: OkHttpClient,
    private val gson: Gson,
) {
    /**
     * Each call builds a new Retrofit instance. Because some DiscoverApi paths are relative, the
     * base URL's path affects where those requests go.
     */
    fun create(url: String): DiscoverApi {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(DiscoverApi::class.java)
    }
}
