/*
 * Period buckets keyed by lowercase labels; fromLabel needs an exact case match and maps unmatched
 * labels to UNKNOWN.
 */
package com.dorrotra.sdk.api.billing

enum class PeriodType(val label: String) {
    P1Y("p1y"),
    P6M("p6m"),
    P3M("p3m"),
    P1M("p1m"),
    P3D("p3d"),
    UNKNOWN("unknown");


    companion object {
        fun fromLabel(label: String): PeriodType {
            return values().firstOrNull { it.label == label } ?: UNKNOWN
        }
    }


}
