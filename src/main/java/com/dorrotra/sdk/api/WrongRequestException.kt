/*
 * Open WireException holding a numeric code, error text and result string.
 */
package com.dorrotra.sdk.api

open class WrongRequestException(
    val code: Int,
    val error: String,
    val result: String
): WireException()
