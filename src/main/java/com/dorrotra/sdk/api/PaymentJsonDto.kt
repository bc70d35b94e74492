/*
 * Gson wrapper that holds the Google Play payment details under the google_play key.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class PaymentJsonDto(
    @SerializedName("google_play") val googlePlay: GooglePlayJsonDto
)
