/*
 * Declares the Retrofit billing endpoints: three GETs read licences, subscriptions and products,
 * and two POSTs create a purchase context and submit a purchase, each sending the caller-supplied
 * Authorization value verbatim.
 */
package com.dorrotra.sdk.api.billing_and_licences

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface BillingApi {
    @GET("/api/client/license-by-user")
    suspend fun activeLicences(
        @Header("Authorization") authToken: String
    ): List<LicencesDto>

    @GET("/api/client/subscriptions")
    suspend fun activeSubscriptions(
        @Header("Authorization") authToken: String,
    ): List<SubscriptionsDto>

    /**
     * Defaults fetch the first 100 Google Play products; projectId has no default and follows
     * defaulted parameters, so callers pass it by name.
     */
    @GET("/api/client/product")
    suspend fun products(
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("offset") offset: Int = 0,
        @Query("payment_type") paymentType: String = "google_play",
        @Query("project_id") projectId: String,
    ): List<ProductDto>

    /**
     * Relative path, so Retrofit resolves it against the base URL's path, while the GET paths
     * above start at the host root.
     */
    @POST("api/client/create-purchase-context")
    suspend fun createPurchaseContext(
        @Header("Authorization") authToken: String,
        @Body contextData: PurchaseContextRequestDto
    ): PurchaseContextDto

    /**
     * Wrapped in Response so the caller reads the status code and body itself instead of Retrofit
     * throwing on a non-2xx reply.
     */
    @POST("api/client/process-android-purchase")
    suspend fun processPurchase(
        @Header("Authorization") authToken: String,
        @Body body: ProcessPurchaseRequestDto
    ): Response<ProcessPurchaseResponseDto>
}
