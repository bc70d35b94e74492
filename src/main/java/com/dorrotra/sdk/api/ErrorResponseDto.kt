/*
 * JSON shape of an error body with "error" and "result" fields; fromNetwork parses it with Gson
 * into a WrongRequestException.
 */
package com.dorrotra.sdk.api

import com.google.gson.annotations.SerializedName

data class ErrorResponseDto(
    @SerializedName("error") val error: String,
    @SerializedName("result") val result: String
)
