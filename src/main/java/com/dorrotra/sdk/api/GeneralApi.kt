/*
 * Helpers that turn failed HTTP responses into errors. fromNetwork maps an OkHttp error response
 * to a WireException. The two Retrofit extensions choose a message, preferring the error body text
 * and falling back to the status message and then to an empty string.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import java.io.IOException
import retrofit2.Response as RetrofitResponse

internal fun fromNetwork(response: okhttp3.Response, gson: Gson): WireException {

    val code = response.code

    // If reading the body throws, the status message is parsed in its place. A null body makes
    // Gson return null, which leads to the generic exception below.
    val errorBody = try {
        response.body?.string()
    } catch (e: Exception) {
        response.message
    }

    runCatching {
        gson.fromJson(errorBody, ErrorResponseDto::class.java)
    }.onSuccess {
        // This return leaves fromNetwork itself, not just the lambda. For example, a 400 response
        // whose body parses becomes WrongRequestException(400, error, result).
        if (it != null) return it.run { WrongRequestException(code, error, result) }
    }

    return CodeOrInternalServerErrorException()
}

@Throws(IOException::class)
fun <T> RetrofitResponse<T>.getErrorMessage() =
    errorBody()?.string()?.let {
        it.ifBlank {
            message() ?: ""
        }
    } ?: message() ?: ""


@Throws(IOException::class)
fun <T> RetrofitResponse<T>.getThrowableWithMessage(): Throwable =
    Throwable(errorBody()?.string()?.let {
        it.ifBlank {
            message() ?: ""
        }
    } ?: message() ?: "")
