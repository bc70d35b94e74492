/*
 * Retrofit declarations of the discovery calls. Each call sends the Authorization header together
 * with every entry of the header map. As suspend functions with plain return types, they throw on
 * a non-2xx status instead of returning it.
 */
package com.dorrotra.sdk.api.discovery

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface DiscoveryApi {

    @GET("/api/client/locations")
    suspend fun locations(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>
    ): List<LocationDto>

    @GET("/api/client/credentials")
    suspend fun credentials(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Query("location") location: String
    ): List<CredentialsDto>
}
