/*
 * Retrofit declarations of the tunnel session calls. Each call posts a JSON body with the
 * Authorization header and the extra headers.
 */
package com.dorrotra.sdk.api.tunnel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TunnelApi {

    /**
     * Returns the raw Response, so the caller reads the status and body itself; Retrofit does not
     * throw on an error code here.
     */
    @POST("/api/client/connect")
    suspend fun connect(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ConnectRequestDto
    ): Response<ConnectResponseDto>

    /**
     * The Unit result means any reply body is ignored, and a non-2xx status throws.
     */
    @POST("/api/client/disconnect")
    suspend fun disconnect(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: IdsRequestDto
    )

    @POST("/api/client/ping")
    suspend fun ping(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: IdsRequestDto
    )
}
