/*
 * Names subscription period buckets, each tied to a lowercase label string.
 */
package com.privenex.domain.dto

enum class PeriodType(val label:String) {
    P1Y("p1y"),
    P6M("p6m"),
    P3M("p3m"),
    P1M("p1m"),
    P3D("p3d"),
    UNKNOWN("unknown");
    companion object {
        /**
         * Labels that do not match exactly, including case, give UNKNOWN.
         */
        fun fromLabel(label: String): PeriodType {
            return values().firstOrNull { it.label == label } ?: UNKNOWN
        }
    }
}
