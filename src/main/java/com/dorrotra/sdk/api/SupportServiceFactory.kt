/*
 * Builds SupportClientApi Retrofit services over createClient, reusing one
 * BillingAndLicenceInterceptor built with BillingAndLicenceErrorConverter for every client it
 * creates.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import com.dorrotra.sdk.api.billing_and_licences.BillingAndLicenceErrorConverter
import com.dorrotra.sdk.api.billing_and_licences.SupportClientApi

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class SupportServiceFactory(
    private val gson: Gson,
) {
    val interceptor = BillingAndLicenceInterceptor(gson, BillingAndLicenceErrorConverter)

    fun create(baseUrl: String, addConverterFactory: Boolean = true): SupportClientApi {
        val builderRetrofit = Retrofit.Builder().baseUrl(baseUrl)
            .client(createClient(interceptor = interceptor, noCache = false))
        // With false, no Gson converter is registered, so only Retrofit's built-in body types can
        // be used.
        if (addConverterFactory) {
            builderRetrofit.addConverterFactory(GsonConverterFactory.create(gson))
        }
        return builderRetrofit
            .build()
            .create(SupportClientApi::class.java)
    }
}
