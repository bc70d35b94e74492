/*
 * Retrofit calls for listing locations and credentials, reading licences and products, running
 * Google Play purchases and applying a trial. Most calls return the decoded body directly, so a
 * non-2xx status throws HttpException. Only processPurchase and applyTrialLicense wrap the result
 * in Response, which lets the caller check the status itself.
 */
package com.dorrotra.sdk.api

import com.dorrotra.sdk.api.billing.ProcessPurchaseRequestDto
import com.dorrotra.sdk.api.billing.ProcessPurchaseResponseDto
import com.dorrotra.sdk.api.billing.ProductDto
import com.dorrotra.sdk.api.billing.PurchaseContextDto
import com.dorrotra.sdk.api.billing.PurchaseContextRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface DiscoverApi {
    @GET("/api/client/locations")
    suspend fun locations(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
    ): List<LocationDto>

    /**
     * The location goes in the query string, and the reply may list several credentials.
     */
    @GET("/api/client/credentials")
    suspend fun credentials(
        @Header("Authorization") auth: String,
        @HeaderMap headers: Map<String, String>,
        @Query("location") location: String,
    ): List<CredentialsDto>

    /**
     * Unlike the other calls here, this one sends only the Authorization header.
     */
    @GET("/api/client/license-by-user")
    suspend fun activeLicences(@Header("Authorization") auth: String): List<LicencesDto>

    /**
     * By default this fetches the first 100 Google Play products. Getting more requires raising
     * offset, for example offset 100 for the next page.
     */
    @GET("/api/client/product")
    suspend fun products(
        @Header("Authorization") auth: String,
        @Query("limit") limit: Int = 100,
        @Query("offset") offset: Int = 0,
        @Query("payment_type") paymentType: String = "google_play",
    ): List<ProductDto>

    /**
     * There is no leading slash here, so Retrofit resolves this path relative to the base URL's
     * path rather than replacing it.
     */
    @POST("api/client/create-purchase-context")
    suspend fun createPurchaseContext(
        @Header("Authorization") auth: String,
        @Body body: PurchaseContextRequestDto,
    ): PurchaseContextDto

    @POST("api/client/process-android-purchase")
    suspend fun processPurchase(
        @Header("Authorization") auth: String,
        @Body body: ProcessPurchaseRequestDto,
    ): Response<ProcessPurchaseResponseDto>

    @POST("/api/client/apply-trial-license")
    suspend fun applyTrialLicense(
        @HeaderMap headers: Map<String, String>,
        @Header("Authorization") auth: String,
        @Body applyTrialLicenseRequestDto: ApplyTrialLicenseRequestDto,
    ): Response<LicencesDto>
}
