/*
 * Builds the OkHttp clients behind the SDK's Retrofit services. createClient layers an optional
 * disk cache, a CacheInterceptor network interceptor, the caller's interceptor and a BASIC logging
 * interceptor. createCustomSocketClient skips the cache and CacheInterceptor but plugs in a
 * caller-given SocketFactory. Both keep no idle pooled connections, and fakeTestMethod wires
 * createClient into a FakeTestApi.
 */
package com.dorrotra.sdk.api

import android.content.Context

import com.google.gson.Gson
import com.dorrotra.sdk.Logger

import java.io.File
import java.util.concurrent.TimeUnit

import javax.net.SocketFactory

import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * No Context is passed, so this client never gets a disk cache, whatever noCache says.
 */
internal fun fakeTestMethod(interceptor: Interceptor, gson: Gson): FakeTestApi {
    return Retrofit.Builder().baseUrl("http://dev.service.example:8080")
        .client(createClient(interceptor = interceptor, noCache = false))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(FakeTestApi::class.java)
}

internal fun createClient(
    applicationContext: Context? = null,
    interceptor: Interceptor,
    noCache: Boolean): OkHttpClient {
    val hostBuilder = OkHttpClient.Builder()
    // A cache needs both a Context for the directory and noCache false; 10L * 1024 * 1024 is
    // 10,485,760 bytes.
    if (applicationContext != null && !noCache) {
        val cacheDir = File(applicationContext.cacheDir, "http-cache")
        hostBuilder.cache(Cache(cacheDir, 10L * 1024 * 1024))
    }
    hostBuilder
        .addNetworkInterceptor(CacheInterceptor())
        .addInterceptor(interceptor)
    val logger = Logger.provide("WebApi")
    // A Throwable from the logger is caught and replaced by a short note instead of propagating
    // into the call.
    val logInterceptor = HttpLoggingInterceptor {
        try {
            logger.d(it)
        } catch (e: Throwable) {
            logger.d("not logged e=$e")
        }
    }
    // BASIC level logs request and response lines only, without headers or bodies.
    logInterceptor.level = HttpLoggingInterceptor.Level.BASIC

    // Added after the caller's interceptor, so the log shows requests as that interceptor left
    // them; the pool keeps zero idle connections with a one-second keep-alive.
    hostBuilder
        .addInterceptor(logInterceptor)
        .connectionPool(
            ConnectionPool(
                0,
                1,
                TimeUnit.SECONDS
            )
        )
    return hostBuilder.build()
}

internal fun createCustomSocketClient(
    interceptor: Interceptor,
    socketFactory: SocketFactory): OkHttpClient {
    val hostBuilder = OkHttpClient.Builder()
    val logger = Logger.provide("WebApi")
    val logInterceptor = HttpLoggingInterceptor {
        try {
            logger.d(it)
        } catch (e: Throwable) {
            logger.d("not logged e=$e")
        }
    }
    logInterceptor.level = HttpLoggingInterceptor.Level.BASIC

    // Logging is added before the caller's interceptor here, the reverse of createClient, so it
    // sees outgoing requests first.
    hostBuilder
        .addInterceptor(logInterceptor)
        .connectionPool(
            ConnectionPool(
                0,
                1,
                TimeUnit.SECONDS
            )
        )

    return hostBuilder
        .addInterceptor(interceptor)
        .socketFactory(socketFactory)
        .build()
}
