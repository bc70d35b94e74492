/*
 * Retrofit interface with one GET to /test/error that sends err as a query parameter. The leading
 * slash resolves the path against the host of the base URL.
 */
package com.dorrotra.sdk.api

import retrofit2.http.GET
import retrofit2.http.Query

interface FakeTestApi {

    @GET("/test/error")
    suspend fun testMethod(@Query("err") error: String): Any
}
