/*
 * Turns each OkHttp exchange into either a passed-through response or a typed exception. intercept
 * forwards the request and first raises session expiry through AuthStateHandler. A 401 then
 * becomes UnauthorizedServerException, other 400–599 codes go through fromNetwork, and transport
 * or other failures are wrapped with the request URL in ChainProceedException. At most one helper
 * reads the body of a failing response, because the body can be consumed only once.
 */
package com.dorrotra.sdk.api

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import okhttp3.Interceptor
import okhttp3.Response

class ErrorConverterInterceptor(
    private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Declared before the try so the catch blocks can attach the URL; it stays empty if
        // reading the request fails.
        var url = ""
        try {
            url = chain.request().url.toString()
            val newRequest = chain.request().newBuilder().build()
            val response = chain.proceed(newRequest)
            Log.d("chainproceed", "CODE = ${response.code} url=> $url")
            // Runs before the status check, so the session-expired flag is raised even though the
            // 401 is then thrown.
            handleForbiddenAccess(response)
            return when (response.code) {
                401 -> {
                    throw UnauthorizedServerException(getErrorContent(response))
                }

                in 400..599 -> {
                    // Covers 400 and 402–599, because 401 is matched first above; codes below 400
                    // are returned unchanged.
                    throw fromNetwork(response)
                }

                else -> response
            }
        } catch (e: UnauthorizedServerException) {
            // Typed errors thrown inside the try are rethrown as they are. Without these clauses,
            // the Throwable catch below would wrap them in ChainProceedException.
            throw e
        } catch (e: WrongRequestException) {
            throw e
        } catch (e: InternalServerErrorException) {
            throw e
        } catch (e: ConnectException) {
            Log.e("chainproceed", "catch ConnectException chainproceed=$e")
            Log.e("rest_tag", "exc $e")
            e.printStackTrace()
            throw ChainProceedException(e, url)
        } catch (e: SocketTimeoutException) {
            Log.e("rest_tag", "SocketTimeoutException $e")
            Log.e("chainproceed", "catch SocketTimeoutException chainproceed=$e")
            e.printStackTrace()
            throw ChainProceedException(e, url)
        } catch (e: UnknownHostException) {
            Log.e("rest_tag", "UnknownHostException $e")
            Log.e("chainproceed", "catch UnknownHostException chainproceed=$e")
            e.printStackTrace()
            throw ChainProceedException(e, url)
        } catch (e: IOException) {
            Log.e("rest_tag", "IOException $e")
            Log.e("chainproceed", "catch IOException chainproceed=$e")
            e.printStackTrace()
            throw ChainProceedException(e, url)
        } catch (e: CancellationException) {
            Log.e("rest_tag", "IOException $e")
            Log.e("chainproceed", "catch CancellationException chainproceed=$e")
            e.printStackTrace()
            throw ChainProceedException(e, url)
        } catch (e: Throwable) {
            Log.e("rest_tag", "Throwable $e")
            Log.e("chainproceed", "catch Throwable chainproceed=$e")
            e.printStackTrace()
            throw ChainProceedException(e, url)
        }
    }

    /**
     * Signals session expiry for a 401 on any URL except the sign-in and restore-link requests.
     * For those two, the 401 is still thrown but the session is left alone.
     */
    private fun handleForbiddenAccess(response: Response) {
        val is401 = response.code == 401
        val isAuthRequest =
            response.request.url.toString().contains("/api/client/signin")
        val isAuthRequestEmail =
            response.request.url.toString().contains("/api/client/send-restore-link")
        if (is401 && !isAuthRequest && !isAuthRequestEmail) {
            AuthStateHandler.sessionExpired(true)
        }
    }

    /**
     * Parses the body as ErrorContent and returns null when the body is missing or is not valid
     * JSON for that type.
     */
    private fun getErrorContent(response: Response): ErrorContent? {
        return try {
            Gson().fromJson(response.body?.string(), object : TypeToken<ErrorContent>() {}.type)
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * A parsed ErrorResponseDto gives WrongRequestException with the status code, so a 404 with a
     * JSON error body yields WrongRequestException(code = 404). A missing or unparseable body
     * gives InternalServerErrorException.
     */
    private fun fromNetwork(response: Response): Throwable {
        val code = response.code
        val errorBody = try {
            response.body?.string()
        } catch (exc: Exception) {
            // If reading the body fails, the HTTP status message is parsed in its place.
            response.message
        }

        return runCatching {
            gson.fromJson(errorBody, ErrorResponseDto::class.java)
        }.getOrNull().let { errorDto ->
            errorDto?.let {
                WrongRequestException(
                    code = code,
                    error = errorDto.error,
                    result = errorDto.result
                )
            } ?: InternalServerErrorException()
        }
    }
}
