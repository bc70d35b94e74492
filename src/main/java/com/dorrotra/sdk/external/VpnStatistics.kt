/*
 * Groups two optional statistics objects, each null by default.
 */
package com.dorrotra.sdk.external

class VpnStatistics(
    val wireStatistics: WireStatistics? = null,
    val roseStatistics: RoseStatistics? = null
)
