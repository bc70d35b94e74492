package com.dorrotra.sdk.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that lets the client's disk cache store a GET response the server sent
 * without Cache-Control, marked "no-cache": it is then revalidated with the server before each
 * reuse, never served stale.
 */
internal class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (chain.request().method != "GET" || response.header("Cache-Control") != null) return response
        return response.newBuilder().header("Cache-Control", "no-cache").build()
    }
}
