/*
 * Converts an ISO local timestamp, read as UTC, into epoch milliseconds; null gives 0, e.g.
 * "1970-01-01T00:00:01" gives 1000.
 */
package com.dorrotra.sdk.api.billing_and_licences

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun getTime(dateTime: String?): Long {
    if (dateTime == null) return 0
    val formatter = DateTimeFormatter.ISO_DATE_TIME
    return LocalDateTime.parse(dateTime, formatter)
        .atOffset(ZoneOffset.UTC)
        .toInstant()
        .toEpochMilli()
}
