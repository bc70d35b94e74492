/*
 * Turns ISO date-time strings into a subscription PeriodType bucket and into epoch milliseconds.
 */
package com.privenex.domain.dto

import android.util.Log
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.Period
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Null or blank inputs give UNKNOWN, but unparseable text makes OffsetDateTime.parse throw to the
 * caller.
 */
fun getPeriodType(strStartDate: String?, strEndDate: String?): PeriodType {
    if (strStartDate == null || strStartDate.isBlank() ||
        strEndDate == null || strEndDate.isBlank()) return PeriodType.UNKNOWN

    val dtfISO = DateTimeFormatter.ISO_DATE_TIME
    val dStart: OffsetDateTime = OffsetDateTime.parse(strStartDate, dtfISO);
    val dEnd: OffsetDateTime = OffsetDateTime.parse(strEndDate, dtfISO);


    val period = Period.between(dStart.toLocalDate(), dEnd.toLocalDate())
    // Counts whole months between the calendar dates, so 5 months 29 days gives 5 and P6M, while 0
    // months 10 days gives P1M; a span over 6 months, or a negative one, yields P1Y.
    val calculated = period.years * 12 + period.months
    Log.d("periodCalculation", "period.months=${period.months} period.years=${period.years}" +
            " period.days=${period.days} calculated=$calculated")

    // Short trial: no whole months and at most 3 days
    return if (calculated == 0 && period.days in 0..3) PeriodType.P3D
    else if (calculated in 0..1) PeriodType.P1M
    else if (calculated in 2..6) PeriodType.P6M
    else PeriodType.P1Y


}

/**
 * Null gives 0, and blank or malformed text throws.
 */
fun getTime(dateTime: String?) : Long {
    if(dateTime == null) return  0L

    val dtfISO= DateTimeFormatter.ISO_DATE_TIME
    val l = LocalDateTime.parse(dateTime, dtfISO)
    // The parsed date-time is read as UTC wall-clock time.
    val z = ZoneOffset.UTC
    val i=l.atOffset(z).toInstant()
    return i.toEpochMilli()
}
