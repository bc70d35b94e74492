/*
 * Maps billing-period labels to fixed constants, with UNKNOWN as the fallback.
 */
package com.privenex.domain.entities

enum class ExtPeriodType(
    val label: String
) {
    P1Y("p1y"),
    P6M("p6m"),
    P1M("p1m"),
    P3D("p3d"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Needs an exact, case-sensitive match, so "P1Y" or any other label gives UNKNOWN.
         */
        fun fromLabel(label: String): ExtPeriodType {
            return values().find { it.label == label } ?: UNKNOWN
        }
    }
}
