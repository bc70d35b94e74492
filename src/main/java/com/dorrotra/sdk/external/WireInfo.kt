/*
 * Pairs a connection with a start timestamp stored as a Long.
 */
package com.dorrotra.sdk.external

import com.dorrotra.sdk.WireConnection

data class WireInfo(
    val connection: WireConnection,
    val startTs: Long,
)
