/*
 * Holds one backend subscription record; only its id is required.
 */
package com.dorrotra.sdk

data class BackendSubscriptionsData(
    val id: String,
    val name: String?,
    val tariff: String?,
    val renewAt: Long?
)
