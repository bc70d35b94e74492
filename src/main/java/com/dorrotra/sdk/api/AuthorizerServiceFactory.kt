/*
 * Builds a Retrofit AuthorizerApi for a given base URL. It uses Gson for bodies and gets its
 * client from createClient, passing this factory's interceptor and a noCache flag of false.
 */
package com.dorrotra.sdk.api

import android.content.Context
import com.google.gson.Gson
import com.dorrotra.sdk.api.authorizer.AuthorizerApi
import com.dorrotra.sdk.api.authorizer.AuthorizerErrorConverter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class AuthorizerServiceFactory(
    private val applicationContext: Context,
    private val gson: Gson
) {

    /**
     * This one interceptor instance goes to every API that this factory creates.
     */
    val interceptor = AuthErrorInterceptor(gson, AuthorizerErrorConverter)

    fun create(baseUrl: String): AuthorizerApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient(applicationContext, interceptor, false))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AuthorizerApi::class.java)
}
