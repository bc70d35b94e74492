/*
 * Retrofit interface that posts a multipart support request. Text fields and a list of attachment
 * parts go as form parts, and the "caption" part is filled from the name parameter.
 * Caller-supplied headers are added per call, and the project id travels as a query parameter.
 */
package com.dorrotra.sdk.api.billing_and_licences

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface SupportClientApi {
    @Multipart
    @POST("/api/client/support/request")
    suspend fun support(
        @HeaderMap headers: Map<String, String>,
        @Part("caption") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("installation_id") installation_id: RequestBody,
        @Part("message") message: RequestBody,
        @Part("platform") platform: RequestBody,
        @Part("version") version: RequestBody,
        @Part attachment: List<MultipartBody.Part>,
        @Query("project_id") projectId: String,
    )
}
