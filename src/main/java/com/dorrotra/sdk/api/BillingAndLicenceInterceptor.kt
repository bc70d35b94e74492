/*
 * ErrorInterceptor bound to a BillingAndLicenceErrorConverter, which decides what exception each
 * billing or licence HTTP error becomes.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import com.dorrotra.sdk.api.billing_and_licences.BillingAndLicenceErrorConverter

internal class BillingAndLicenceInterceptor(
    gson: Gson,
    billingAndLicenceErrorConverter: BillingAndLicenceErrorConverter
) : ErrorInterceptor(gson, billingAndLicenceErrorConverter)
