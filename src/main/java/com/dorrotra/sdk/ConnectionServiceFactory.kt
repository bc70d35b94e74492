/*
 * Builds a Retrofit implementation of ConnectionApi for a base URL chosen at call time. It reuses
 * the injected OkHttp client and decodes JSON with the shared Gson instance.
 */
package com.dorrotra.sdk

import com.google.gson.Gson
import com.dorrotra.sdk.api.ConnectionApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConnectionServiceFactory(
    private val client: OkHttpClient,
    private val gson: Gson,
) {
    /**
     * Each call builds a new Retrofit instance. Retrofit rejects a base URL whose path does not
     * end in a slash.
     */
    fun create(url: String): ConnectionApi{
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ConnectionApi::class.java)
    }
}
