/*
 * Holds a node configuration as one string.
 */
package com.privenex.domain.entities

data class PrivateNode(
    val config: String
)
