/*
 * Holds compile-time string constants for the backend result codes. Each one repeats the
 * resultTextCode of the ServerErrors entry with the same name. Adding or renaming a code in one
 * place needs the same change in the other, or the text matched here and in getByCode will drift
 * apart.
 */
package com.dalderex.dalderex.domain

object ServerErrorsConstants {

    const val TEXT_RESULT_INVALID_ARGUMENT = "INVALID_ARGUMENT"

    const val TEXT_RESULT_UNAUTHORIZED = "UNAUTHORIZED"

    const val TEXT_RESULT_AUTH_FAILED = "AUTH_FAILED"
    const val TEXT_RESULT_EMAIL_NOT_CONFIRMED = "EMAIL_NOT_CONFIRMED"

    const val TEXT_RESULT_FORBIDDEN = "FORBIDDEN"
    const val TEXT_RESULT_NOT_FOUND = "NOT_FOUND"
    const val TEXT_RESULT_ENTRY_EXISTS = "ENTRY_EXISTS"

    const val TEXT_RESULT_TOO_LONG = "TOO_LONG"
    const val TEXT_RESULT_TOO_EARLY = "TOO_EARLY"
    const val TEXT_RESULT_TOO_MANY_REQUESTS = "TOO_MANY_REQUESTS"

    const val TEXT_RESULT_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR"
    const val TEXT_RESULT_SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE"

}
