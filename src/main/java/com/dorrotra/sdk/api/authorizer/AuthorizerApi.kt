/*
 * Declares the Retrofit calls of the authorization endpoints. Every call takes per-request headers
 * through HeaderMap and returns a Response, so HTTP error statuses reach the caller as responses
 * rather than thrown exceptions.
 */
package com.dorrotra.sdk.api.authorizer

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface AuthorizerApi {
    /**
     * login and loginAnon post to the same SIGN_IN path and differ only in body type.
     */
    @POST(SIGN_IN)
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @Body data: LoginRequestDto,
    ): Response<LoginResponseDto>

    @POST(SIGN_IN)
    suspend fun loginAnon(
        @HeaderMap headers: Map<String, String>,
        @Body data: LoginAnonRequestDto,
    ): Response<LoginResponseDto>

    @POST("/api/client/one-off")
    suspend fun oneOff(
        @HeaderMap headers: Map<String, String>,
        @Body data: LoginRequestOneOffDto,
    ): Response<Any>

    @POST("/api/client/token")
    suspend fun token(
        @HeaderMap headers: Map<String, String>,
        @Body data: RefreshTokenDto,
    ): Response<RefreshTokenResponseDto>

    @POST(RESTORE)
    suspend fun restoreEmail(
        @HeaderMap headers: Map<String, String>,
        @Body data: RestoreEmail,
    ): Response<Any>

    companion object {
        const val SIGN_IN = "/api/client/signin"
        const val RESTORE = "/api/client/send-restore-link"
    }
}
