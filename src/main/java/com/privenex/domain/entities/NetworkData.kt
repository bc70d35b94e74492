/*
 * Immutable holder for one secure flag about a network.
 */
package com.privenex.domain.entities

data class NetworkData(
    val secure: Boolean,
)
