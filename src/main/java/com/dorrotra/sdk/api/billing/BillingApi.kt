/*
 * Retrofit endpoints for the client billing API, each a suspend call that takes the caller's
 * Authorization header value. Product listing, active licences and purchase-context creation
 * return bare bodies. Trial application and purchase processing return Response wrappers, so the
 * caller reads the HTTP status itself.
 */
package com.dorrotra.sdk.api.billing

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface BillingApi {
    /**
     * By default this asks for the first 100 products with payment_type google_play.
     */
    @GET("/api/client/product")
    suspend fun products(
        @Header("Authorization") auth: String,
        @Query("limit") limit: Int = 100,
        @Query("offset") offset: Int = 0,
        @Query("payment_type") paymentType: String = "google_play"
    ): List<ProductDto>

    @GET("/api/client/license-by-user")
    suspend fun activeLicences(
        @Header("Authorization") auth: String
    ): List<LicencesDto>

    @POST("/api/client/apply-trial-license")
    suspend fun applyTrialLicense(
        @HeaderMap headers: Map<String, String>,
        @Header("Authorization") auth: String,
        @Body applyTrialLicenseRequestDto: ApplyTrialLicenseRequestDto
    ): Response<LicencesDto>

    @POST("api/client/create-purchase-context")
    suspend fun createPurchaseContext(
        @Header("Authorization") auth: String,
        @Body body: PurchaseContextRequestDto
    ): PurchaseContextDto

    @POST("api/client/process-android-purchase")
    suspend fun processPurchase(
        @Header("Authorization") auth: String,
        @Body body: ProcessPurchaseRequestDto
    ): Response<ProcessPurchaseResponseDto>

}
