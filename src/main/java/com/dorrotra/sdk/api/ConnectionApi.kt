/*
 * Retrofit calls for opening, closing and keeping alive a connection. Each call sends an
 * Authorization header, extra headers and a JSON body, and disconnect and ping reuse the same
 * identifier body as connect.
 */
package com.dorrotra.sdk.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ConnectionApi {

    /**
     * Returns the raw Response, so a failing status comes back to the caller instead of being
     * thrown.
     */
    @POST("/api/client/connect")
    suspend fun connect(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ConnectRequestDto,
    ): Response<ConnectResponseDto>

    /**
     * Has no return type, so Retrofit throws HttpException on any non-2xx status, and the caller
     * must catch it.
     */
    @POST("/api/client/disconnect")
    suspend fun disconnect(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: IdsRequestDto,
    )

    @POST("/api/client/ping")
    suspend fun ping(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: IdsRequestDto,
    )
}
