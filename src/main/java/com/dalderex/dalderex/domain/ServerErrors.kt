/*
 * Maps the backend's textual result codes to error entries that carry an HTTP status and a
 * readable description. Several entries share one status: AUTH_FAILED and UNAUTHORIZED both use
 * 401, and EMAIL_NOT_CONFIRMED and FORBIDDEN both use 403. That is why lookup goes by text code
 * and not by number, and UNTYPED_BACKEND_ERROR with status 0 covers any text code the enum does
 * not know.
 */
package com.dalderex.dalderex.domain

enum class ServerErrors(val code: Int, val resultTextCode: String, val comments: String) {

    INVALID_ARGUMENT(400, "INVALID_ARGUMENT", "400 - Status Bad Request"),
    UNAUTHORIZED(401, "UNAUTHORIZED", "401 - Status Unauthorized"),
    AUTH_FAILED(401, "AUTH_FAILED", "401 - Status Unauthorized"),
    FORBIDDEN(403, "FORBIDDEN", "403 - Status Forbidden"),
    EMAIL_NOT_CONFIRMED(403, "EMAIL_NOT_CONFIRMED", "403 - Status Forbidden"),
    NOT_FOUND(404, "NOT_FOUND", "404 - Status Not Found"),
    ENTRY_EXISTS(409, "ENTRY_EXISTS", "409 - Status Conflict"),
    TOO_LONG(413, "TOO_LONG", "413 - Status Request Entity Too Large"),
    TOO_EARLY(425, "TOO_EARLY", "425 - Status Too Early"),
    TOO_MANY_REQUESTS(429, "TOO_MANY_REQUESTS", "429 - Too Many Requests"),
    INTERNAL_SERVER_ERROR(500, "INTERNAL_SERVER_ERROR", "500 - Status Internal Server Error"),
    SERVICE_UNAVAILABLE(503, "SERVICE_UNAVAILABLE", "503 - Status Service Unavailable"),

    // Fallback for text codes that match none of the known errors
    UNTYPED_BACKEND_ERROR( 0, "", "no such error UNTYPED_BACKEND_ERROR"),

    ;


    companion object {
        /**
         * Does a linear search over entries comparing resultTextCode exactly, so case matters. For
         * example "NOT_FOUND" gives NOT_FOUND (404), while "not_found" or an unknown code gives
         * UNTYPED_BACKEND_ERROR.
         */
        fun getByCode(textCodeError: String): ServerErrors {
            val error = ServerErrors.entries.find { errorEnum ->
                errorEnum.resultTextCode == textCodeError
            }
            return error ?: UNTYPED_BACKEND_ERROR
        }
    }

}
