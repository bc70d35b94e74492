/*
 * Holds one subscription record whose name, tariff and renewal time may all be absent.
 */
package com.privenex.domain.entities

data class ExtBackendSubscriptionsData(
    val id: String,
    val name: String?,
    val tariff: String?,
    val renewAt: Long?
)
