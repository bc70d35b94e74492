/*
 * Billing period codes with their wire labels; fromLabel matches case-sensitively and falls back
 * to UNKNOWN, e.g. "P1Y" gives UNKNOWN.
 */
package com.dorrotra.sdk.api.billing_and_licences

enum class PeriodType(val label: String) {
    P1Y("p1y"),
    P6M("p6m"),
    P3M("p3m"),
    P1M("p1m"),
    P3D("p3d"),

    UNKNOWN("unknown");

    companion object {
       fun fromLabel(label: String): PeriodType {
           return entries.firstOrNull { it.label ==  label} ?: UNKNOWN
       }
    }
}
