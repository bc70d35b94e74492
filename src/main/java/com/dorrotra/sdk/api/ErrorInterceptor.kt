/*
 * OkHttp interceptor that turns error status codes into exceptions. fromNetwork reads the error
 * body into a WireException, the ErrorConverter chooses the throwable, and every failure leaves
 * intercept as an IOException. This includes the converted exception and any failure from
 * chain.proceed itself.
 */
package com.dorrotra.sdk.api

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal open class ErrorInterceptor(
    private val gson: Gson,
    private val errorConverter: ErrorConverter
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val response: Response? = try {
            val result = chain.proceed(
                chain
                    .request()
                    .newBuilder()
                    .build()
            )

            val code = result.code

            // Any 3xx, 4xx or 5xx response that reaches here becomes an exception. For example, a
            // 404 goes through fromNetwork, while a 200 or 204 is returned unchanged.
            if (code in 300..599) {
                // fromNetwork reads the response body to build the exception, so the body is
                // consumed at this point.
                val definedException: WireException = fromNetwork(result, gson)
                Log.e("chainproceed", "definedException = $definedException")
                val convertedException =
                    errorConverter.detectException(definedException)
                Log.e("chainproceed", "convertedException = $convertedException")
                throw convertedException
            }
            result
        } catch (e: java.lang.Exception) {
            Log.e("chainproceed", "javaException = $e")
            throw IOException(e.message, e.cause ?: e)
        } catch (exc: Throwable) {
            Log.e("chainproceed", "exc = $exc")
            throw IOException(exc.message, exc.cause ?: exc)
        }

        Log.d("chainproceed", "CODE = ${response?.code} chain=> $chain")

        return response ?: throw IOException(IllegalStateException("response is null"))
    }
}
