/*
 * Builds a Retrofit BillingApi for a base URL with Gson conversion. Unlike the authorizer and
 * discovery factories, it forwards a caller-chosen noCache flag to createClient along with the
 * shared billing interceptor.
 */
package com.dorrotra.sdk.api

import android.content.Context
import com.google.gson.Gson
import com.dorrotra.sdk.api.billing_and_licences.BillingAndLicenceErrorConverter
import com.dorrotra.sdk.api.billing_and_licences.BillingApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class BillingServiceFactory(
    private val applicationContext: Context,
    private val gson: Gson,
) {

    val interceptor = BillingAndLicenceInterceptor(gson, BillingAndLicenceErrorConverter)

    /**
     * Each call invokes createClient and builds a new Retrofit. Only the interceptor is reused,
     * and noCache defaults to false.
     */
    fun create(baseUrl: String, noCache: Boolean = false): BillingApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient(applicationContext, interceptor, noCache))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BillingApi::class.java)
}
