/*
 * Declares the module-internal sign-in, token refresh and restore-link calls. Each posts a JSON
 * body with caller-supplied headers and returns the raw Response, so callers read the status code
 * instead of catching an HTTP exception.
 */
package com.dorrotra.sdk.api

import com.dorrotra.sdk.api.authorizer.RefreshTokenDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface AuthApi {

    /**
     * The body type is Any, so callers can only rely on the status and headers, not on a typed
     * payload.
     */
    @POST(RESTORE)
    suspend fun restoreEmail(
        @HeaderMap headers: Map<String, String>,
        @Body request: RestoreEmail,
    ): Response<Any>

    @POST("/api/client/token")
    suspend fun token(
        @HeaderMap headers: Map<String, String>,
        @Body request: RefreshTokenDto,
    ): Response<RefreshTokenResponseDto>

    @POST(SIGN_IN)
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @Body request: LoginRequestDto,
    ): Response<LoginResponseDto>

    /**
     * These paths start with a slash, so they replace any path that is part of the base URL.
     */
    companion object {
        const val SIGN_IN = "/api/client/signin"
        const val RESTORE = "/api/client/send-restore-link"
    }

}
