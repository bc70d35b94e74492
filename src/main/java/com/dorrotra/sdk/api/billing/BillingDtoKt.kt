/*
 * Turns licence ISO date-time strings into a coarse period bucket or into UTC epoch milliseconds.
 */
@file:JvmName("BillingDtoKt")

package com.dorrotra.sdk.api.billing

import android.util.Log
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun getPeriodType(strStartDate: String?, strEndDate: String?): PeriodType {
    val periodType = if (!strStartDate.isNullOrBlank() && !strEndDate.isNullOrBlank()) {
        // A non-blank string that is not an ISO date-time with an offset throws here.
        val oda = OffsetDateTime.parse(strStartDate, DateTimeFormatter.ISO_DATE_TIME)
        val oda2 = OffsetDateTime.parse(strEndDate, DateTimeFormatter.ISO_DATE_TIME)

        val period = Period.between(oda.toLocalDate(), oda2.toLocalDate())

        val calculated = period.months + 12 * period.years
        Log.d(
            "periodCalculation",
            "period.months=" + period.months + " period.years=" + period.years + " period.days=" + period.days + " calculated=" + calculated
        )
        // Only a span shorter than one month can be a few-day period
        if (calculated == 0 && period.days in 0..3) {
            PeriodType.P3D

        } else if (calculated in 0..1) {
            PeriodType.P1M

        } else if (calculated in 2..6) {
            PeriodType.P6M
        } else {
            PeriodType.P1Y
        }
    } else {
        PeriodType.UNKNOWN
    }
    return periodType
}

fun getTime(dateTime: String?): Long {
    if (dateTime == null) return 0
    val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    // Any offset in the string is discarded and the wall-clock time is read as UTC; a blank string
    // throws.
    val date = LocalDateTime.parse(dateTime, dateTimeFormatter)
    val milliseconds = date.atOffset(ZoneOffset.UTC).toInstant().toEpochMilli()
    return milliseconds
}
